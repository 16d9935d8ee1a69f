package unnamed;

/** The state of a job or continuation that failed with cause. */
public final class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + this.cause + ']';
    }
}
