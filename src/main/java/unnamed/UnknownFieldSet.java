package unnamed;

/** The fields of a parsed message that its schema does not name. */
public final class UnknownFieldSet {
    public static final UnknownFieldSet DEFAULT = new UnknownFieldSet();
}
