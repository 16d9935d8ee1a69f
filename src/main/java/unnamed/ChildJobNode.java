/*
 * Represents a node that a job holds either as its whole state or inside a node list, and that can
 * take itself back out of that job. unlinkFromJob reads the job's shared atomic state field: when
 * this node is the state, it swaps in the empty state, and when the state is a list, it marks this
 * node removed through its own next pointer. getSnapshot returns null here, so a lone node is
 * never treated as a list. The job field must be assigned before getJob, unlinkFromJob or toString
 * run.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ChildJobNode extends LinkedListNode implements Handle, Snapshotable {
    /**
     * Assigned after construction; getJob throws while it is still null.
     */
    public AbstractCompletable job;

    @Override
    public final boolean isReady() {
        return true;
    }

    // Clears this node from the job's state, or marks it as removed from the node list.
    @Override
    public final void unlinkFromJob() {
        AbstractCompletable job = getJob();
        while (true) {
            AtomicReferenceFieldUpdater stateUpdater = AbstractCompletable.stateUpdater;
            Object state = stateUpdater.get(job);
            // With a single node as the state, there is only something to clear when that node is
            // this one; any other node means this one is not attached.
            if (state instanceof ChildJobNode) {
                if (state == this) {
                    // Retries the compare-and-set only while the state is unchanged; if another
                    // thread replaced it, the outer loop re-reads the state and classifies it
                    // again.
                    do {
                        if (stateUpdater.compareAndSet(job, state, AbstractCompletable.EMPTY_STATE)) {
                            return;
                        }
                    } while (stateUpdater.get(job) == state);
                } else {
                    return;
                }
            } else {
                // A list state is recognised by a non-null snapshot; any other state holds no link
                // to this node, so there is nothing to undo.
                if ((state instanceof Snapshotable) && ((Snapshotable) state).getSnapshot() != null) {
                    while (true) {
                        AtomicReferenceFieldUpdater nextUpdater = LinkedListNode.NEXT;
                        Object next = nextUpdater.get(this);
                        // A next pointer already replaced by a RemovalEvent means this node has
                        // already been marked removed.
                        if (next instanceof RemovalEvent) {
                            return;
                        }
                        if (next == this) {
                            LinkedListNode selfNode = (LinkedListNode) next;
                            return;
                        }
                        next.getClass();
                        LinkedListNode nextNode = (LinkedListNode) next;
                        AtomicReferenceFieldUpdater removedRefUpdater = LinkedListNode.REMOVED_REF;
                        // The RemovalEvent is cached on the next node, so repeated attempts reuse
                        // one marker object.
                        RemovalEvent removalEvent = (RemovalEvent) removedRefUpdater.get(nextNode);
                        if (removalEvent == null) {
                            removalEvent = new RemovalEvent(nextNode);
                            removedRefUpdater.set(nextNode, removalEvent);
                        }
                        do {
                            // Swapping next for the marker is what marks this node removed, and
                            // helpRemove then carries out the unlinking; if the swap fails because
                            // next changed, next is read again.
                            if (nextUpdater.compareAndSet(this, next, removalEvent)) {
                                nextNode.helpRemove();
                                return;
                            }
                        } while (nextUpdater.get(this) == next);
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final SnapshotList getSnapshot() {
        return null;
    }

    public JobParent getParent() {
        return getJob();
    }

    public final AbstractCompletable getJob() {
        AbstractCompletable job = this.job;
        if (job != null) {
            return job;
        }
        Checks.throwUninitialized("job");
        throw null;
    }

    public abstract boolean isCancelling();

    public abstract void onCancellation(Throwable cause);

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append('@');
        sb.append(ObjectStrings.identityHex(this));
        sb.append("[job@");
        sb.append(ObjectStrings.identityHex(getJob()));
        sb.append(']');
        return sb.toString();
    }
}
