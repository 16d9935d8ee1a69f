package unnamed;

/** Where a parsed record comes from. */
public final class RecordSource {
}
