package unnamed;

/** Helper the string functions share. */
public final class StringHelper {
}
