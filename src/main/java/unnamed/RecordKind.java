package unnamed;

/** The kind of a parsed record. */
public final class RecordKind {
}
