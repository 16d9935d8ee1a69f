/*
 * Function object that creates semaphore segments. apply unboxes the first argument as a long id
 * through Number, casts the second to the previous SemaphoreSegment, and builds a new segment from
 * them with a last argument of 0.
 */
package unnamed;

/**
 * Function handle for createSegment. It builds a SemaphoreSegment from an id and the previous
 * segment.
 */
public final class SegmentFactory extends ReflectiveFunction implements BinaryOperation {
    /**
     * Shared instance that names createSegment by owner class, method name and JVM descriptor, for
     * the superclass.
     */
    public static final SegmentFactory CREATE_SEGMENT = new SegmentFactory(2, SegmentCompanion.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object apply(Object obj, Object obj2) {
        long id = ((Number) obj).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) obj2;
        int segmentSize = SegmentCompanion.SEGMENT_SIZE;
        return new SemaphoreSegment(id, previous, 0);
    }

    public SegmentFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
