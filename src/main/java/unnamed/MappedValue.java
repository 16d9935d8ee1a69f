package unnamed;

/** A value that a map entry maps its key to. */
public abstract class MappedValue {
}
