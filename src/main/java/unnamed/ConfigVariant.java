package unnamed;

/** The variant of a parsed config. */
public final class ConfigVariant {
}
