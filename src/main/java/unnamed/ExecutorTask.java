/*
 * Immutable pair of a Runnable and an Executor, both fixed once in the constructor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorTask {
    public final Executor executor;
    public final Runnable task;

    public ExecutorTask(Executor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }
}
