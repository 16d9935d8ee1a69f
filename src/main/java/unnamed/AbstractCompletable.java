package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job whose state is held in one field (kotlinx JobSupport): a Snapshotable while incomplete
 * (EMPTY_STATE, one ChildJobNode or a SnapshotList of them), its result or a FailedState once done.
 */
public abstract class AbstractCompletable implements Job, JobParent {
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(AbstractCompletable.class, Object.class, "state");
    public static final Snapshotable EMPTY_STATE = new EmptyState(true);
    public static final Snapshotable EMPTY_NEW = new EmptyState(false);

    public volatile Object state;

    protected AbstractCompletable(boolean active) {
        this.state = active ? EMPTY_STATE : EMPTY_NEW;
    }

    /** Starts a new job: 1 when started now, 0 when already started, -1 to retry after a race. */
    public final int tryRegister(Object current) {
        if (current != EMPTY_NEW) {
            return 0;
        }
        return stateUpdater.compareAndSet(this, EMPTY_NEW, EMPTY_STATE) ? 1 : -1;
    }

    @Override
    public final boolean isActive() {
        Object current = stateUpdater.get(this);
        return current instanceof Snapshotable && ((Snapshotable) current).isReady();
    }

    @Override
    public final CancellationException cancellationError() {
        Object current = stateUpdater.get(this);
        if (current instanceof FailedState) {
            Throwable cause = ((FailedState) current).cause;
            if (cause instanceof CancellationException) {
                return (CancellationException) cause;
            }
            CancellationException error = new CancellationException("Job was cancelled");
            error.initCause(cause);
            return error;
        }
        return new CancellationException("Job was cancelled");
    }

    /** Adds node to be run on completion; runs it at once if the job is done and invokeImmediately. */
    public final Handle attachNode(boolean invokeImmediately, ChildJobNode node) {
        node.job = this;
        while (true) {
            Object current = stateUpdater.get(this);
            if (current == EMPTY_STATE || current == EMPTY_NEW) {
                if (stateUpdater.compareAndSet(this, current, node)) {
                    return node;
                }
            } else if (current instanceof ChildJobNode) {
                SnapshotList list = new SnapshotList();
                list.addLast(current, 0);
                list.addLast(node, 0);
                if (stateUpdater.compareAndSet(this, current, list)) {
                    return node;
                }
            } else if (current instanceof SnapshotList) {
                synchronized (current) {
                    if (stateUpdater.get(this) == current) {
                        ((SnapshotList) current).addLast(node, 0);
                        return node;
                    }
                }
            } else {
                if (invokeImmediately) {
                    node.onCancellation(current instanceof FailedState ? ((FailedState) current).cause : null);
                }
                return node;
            }
        }
    }

    @Override
    public final Handle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, ActionHandler handler) {
        return attachNode(invokeImmediately, new ResumeHandler(0, handler));
    }

    /** Completes the job with value (an ErrorResult fails it) and runs its nodes; false if it was done. */
    public final boolean complete(Object value) {
        Object finalState = value instanceof ErrorResult ? new FailedState(((ErrorResult) value).exception) : value;
        while (true) {
            Object current = stateUpdater.get(this);
            if (!(current instanceof Snapshotable) && !(current instanceof SnapshotList)) {
                return false;
            }
            boolean swapped;
            if (current instanceof SnapshotList) {
                synchronized (current) {
                    swapped = stateUpdater.compareAndSet(this, current, finalState);
                }
            } else {
                swapped = stateUpdater.compareAndSet(this, current, finalState);
            }
            if (swapped) {
                Throwable cause = finalState instanceof FailedState ? ((FailedState) finalState).cause : null;
                if (current instanceof ChildJobNode) {
                    ((ChildJobNode) current).onCancellation(cause);
                } else if (current instanceof SnapshotList) {
                    for (Object node : ((SnapshotList) current).nodes) {
                        if (node instanceof ChildJobNode && !(LinkedListNode.NEXT.get(node) instanceof RemovalEvent)) {
                            ((ChildJobNode) node).onCancellation(cause);
                        }
                    }
                }
                afterCompletion(finalState);
                return true;
            }
        }
    }

    /** The child after context, or null when it was the last. */
    public static RetryContext nextContext(RetryContext context) {
        return context.next;
    }

    /** Waits for the child to finish before the job does; children are not awaited here. */
    public final boolean tryAttach(TaskHandle handle, RetryContext child, Object proposedUpdate) {
        return false;
    }

    /** The final state of a finishing job: the proposed update. */
    public final Object finalizeResult(TaskHandle handle, Object proposedUpdate) {
        return proposedUpdate;
    }

    /** Called once the job has completed; nothing to do by default. */
    public void afterCompletion(Object state) {
    }

    // The state of a job without nodes: active, or new (not started yet).
    static final class EmptyState implements Snapshotable {
        final boolean active;

        EmptyState(boolean active) {
            this.active = active;
        }

        @Override
        public Snapshot getSnapshot() {
            return null;
        }

        @Override
        public boolean isReady() {
            return this.active;
        }

        @Override
        public String toString() {
            return "Empty{" + (this.active ? "Active" : "New") + '}';
        }
    }
}
