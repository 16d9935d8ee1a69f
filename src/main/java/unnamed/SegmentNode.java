package unnamed;

/** A segment of a segment list (kotlinx Segment): its id, the previous segment, and its cleaned slots. */
public abstract class SegmentNode {
    public final long id;
    public final SegmentNode previous;
    public int pointers;
    public int cleanedSlots;

    protected SegmentNode(long id, SegmentNode previous, int pointers) {
        this.id = id;
        this.previous = previous;
        this.pointers = pointers;
    }

    public abstract int getSize();

    public abstract void cancelSlot(int index, ExecutionContext context);

    /** Counts a cleaned slot; the segment is unused once all its slots are cleaned. */
    public void onSlotCleaned() {
        this.cleanedSlots++;
    }

    public boolean isRemoved() {
        return this.cleanedSlots == getSize() && this.pointers == 0;
    }
}
