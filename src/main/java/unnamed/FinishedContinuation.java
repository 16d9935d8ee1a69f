package unnamed;

/** Marks a continuation that has completed; resuming it again is an error. */
public final class FinishedContinuation implements Continuation {
    public static final FinishedContinuation INSTANCE = new FinishedContinuation();

    @Override
    public ExecutionContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public void resumeWith(Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public String toString() {
        return "This continuation is already complete";
    }
}
