package unnamed;

import java.util.concurrent.locks.LockSupport;

/** An event loop run by one thread: dispatched tasks queue up and wake that thread. */
public abstract class ReferenceBase extends ReferenceCountedExecutor {
    public abstract Thread getThread();

    @Override
    public synchronized void dispatch(ExecutionContext context, Runnable runnable) {
        TaskDeque queue = this.taskQueue;
        if (queue == null) {
            queue = new TaskDeque();
            this.taskQueue = queue;
        }
        queue.addLast((QueuedTask) runnable::run);
        Thread thread = getThread();
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread);
        }
    }

    /** How long the loop may park: not at all while tasks wait. */
    @Override
    public long getTimeout() {
        TaskDeque queue = this.taskQueue;
        return queue == null || queue.isEmpty() ? Long.MAX_VALUE : 0L;
    }

    @Override
    public void shutdown() {
        TaskDeque queue = this.taskQueue;
        if (queue != null) {
            queue.clear();
        }
    }
}
