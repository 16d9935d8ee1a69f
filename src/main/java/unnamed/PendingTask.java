package unnamed;

/** A task's outcome: its result, or the exception it failed with (GMS tasks Task). */
public class PendingTask {
    public boolean complete;
    public Object result;
    public Exception exception;

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /** Continues with the step's task once this one is done (here at once; the executor is not needed). */
    public PendingTask continueWithTask(java.util.concurrent.Executor executor, TaskStep step) {
        return (PendingTask) step.continueWith(this);
    }

    /** Continues with the step's task only when this one succeeded; a failure is passed on. */
    public PendingTask onSuccessTask(java.util.concurrent.Executor executor, TaskStep step) {
        return isSuccessful() ? (PendingTask) step.continueWith(this) : this;
    }
}
