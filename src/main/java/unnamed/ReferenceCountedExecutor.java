/*
 * Keeps a 64-bit reference count in which each acquire(true) adds 2^32 and each acquire(false)
 * adds 1. release subtracts the same amounts and calls shutdown once the count falls to zero or
 * below while shuttingDown is set. For example, acquire(true) followed by acquire(false) leaves
 * 4294967297. runNextTask runs queued tasks one at a time on the calling thread.
 */
package unnamed;

public abstract class ReferenceCountedExecutor extends CoroutineDispatcher {
    public static final int INITIAL_STATE;
    public long refCount;
    public boolean shuttingDown;
    public TaskDeque taskQueue;

    static {
        INITIAL_STATE = 0;
    }

    public final void release(boolean z) {
        long j = z ? 4294967296L : 1L;
        long j2 = refCount - j;
        refCount = j2;
        if (j2 <= 0 && shuttingDown) {
            shutdown();
        }
    }

    public final void acquire(boolean z) {
        long j = z ? 4294967296L : 1L;
        refCount = j + refCount;
        if (!z) {
            shuttingDown = true;
        }
    }

    public abstract long getTimeout();

    public final boolean runNextTask() {
        TaskDeque queue = taskQueue;
        if (queue == null) {
            return false;
        }
        QueuedTask task = (QueuedTask) (queue.isEmpty() ? null : queue.removeFirst());
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }

    public abstract void shutdown();
}
