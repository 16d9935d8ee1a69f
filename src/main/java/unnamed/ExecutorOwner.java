package unnamed;

import java.util.concurrent.Executor;

/** A scheduling executor that runs its due tasks on a background executor. */
public final class ExecutorOwner {
    public final Executor backgroundExecutor;

    public ExecutorOwner(Executor backgroundExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }
}
