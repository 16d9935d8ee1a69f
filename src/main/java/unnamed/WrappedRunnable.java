package unnamed;

import java.util.ArrayDeque;

/**
 * A task handed to another thread, by kind: 3 runs it with an empty inline queue of TaskExecutor, so
 * tasks it submits run on the same thread; 4 runs it as given.
 */
public final class WrappedRunnable implements Runnable {
    public final Runnable task;
    public final int kind;

    public WrappedRunnable(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            TaskExecutor.runningTasks.set(new ArrayDeque());
        }
        task.run();
    }
}
