/*
 * Segment of a linked segment sequence holding SEGMENT_SIZE slots in an atomic array. Cancelling a
 * slot writes the CANCELLED marker and then notifies the SegmentNode base through onSlotCleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment
extends SegmentNode {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment previous, int count) {
        super(id, previous, count);
        // The slot count comes from SegmentCompanion, matching getSize, not from the count
        // argument, which only goes to SegmentNode.
        this.slots = new AtomicReferenceArray(SegmentCompanion.SEGMENT_SIZE);
    }

    @Override
    public final void cancelSlot(int index, ExecutionContext context) {
        this.slots.set(index, SegmentCompanion.CANCELLED);
        this.onSlotCleaned();
    }

    @Override
    public final int getSize() {
        return SegmentCompanion.SEGMENT_SIZE;
    }

    public final String toString() {
        long id = this.id;
        int hash = this.hashCode();
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hash + "]";
    }
}
