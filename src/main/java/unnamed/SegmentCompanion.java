package unnamed;

/** Constants of the semaphore's segments. */
public final class SegmentCompanion {
    public static final int SEGMENT_SIZE = (int) SystemProps.readLong("kotlinx.coroutines.semaphore.segmentSize", 16L, 1L, 2147483647L);
    public static final NamedSymbol CANCELLED = new NamedSymbol(3, "CANCELLED");

    private SegmentCompanion() {
    }
}
