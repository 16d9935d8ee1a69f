package unnamed;

import java.util.concurrent.Executor;

/** An executor handed out as a component. */
public final class ExecutorWrapper {
    public final Executor executor;

    public ExecutorWrapper(Executor executor) {
        this.executor = executor;
    }
}
