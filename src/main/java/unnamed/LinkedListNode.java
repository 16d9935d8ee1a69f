package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A node of a job's lock-free node list: next is this while unlinked, a RemovalEvent once removed. */
public class LinkedListNode {
    public static final AtomicReferenceFieldUpdater NEXT = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "next");
    public static final AtomicReferenceFieldUpdater REMOVED_REF = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "removedRef");

    public volatile Object next = this;
    public volatile Object removedRef;

    /** Finishes a removal; the list here has no back links to repair. */
    public void helpRemove() {
    }
}
