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

    public void setResult(Object value) {
        result = value;
        complete = true;
        notifyListeners();
    }

    public final ListenerQueue listeners = new ListenerQueue();

    public void setException(Exception error) {
        exception = error;
        complete = true;
        notifyListeners();
    }

    public void cancel() {
        setException(new java.util.concurrent.CancellationException());
    }

    /** Runs the waiting listeners once the task is complete. */
    public void notifyListeners() {
        if (!complete) {
            return;
        }
        TaskDispatcher listener;
        while ((listener = listeners.poll()) != null) {
            listener.dispatch(this);
        }
    }

    public PendingTask addListener(java.util.concurrent.Executor executor, TaskDispatcher listener) {
        listeners.enqueue(task -> executor.execute(() -> listener.dispatch(task)));
        notifyListeners();
        return this;
    }

    /** Continues with the step's task once this one is done (the step runs on the executor). */
    public PendingTask continueWithTask(java.util.concurrent.Executor executor, TaskStep step) {
        PendingTask next = new PendingTask();
        addListener(executor, task -> forwardTo((PendingTask) step.continueWith(this), next));
        return next;
    }

    private void forwardTo(PendingTask inner, PendingTask next) {
        inner.addListener(Runnable::run, done -> {
            if (inner.exception != null) {
                next.setException(inner.exception);
            } else {
                next.setResult(inner.result);
            }
        });
    }

    /** Continues with the step's task only when this one succeeded; a failure is passed on. */
    public PendingTask onSuccessTask(java.util.concurrent.Executor executor, TaskStep step) {
        PendingTask next = new PendingTask();
        addListener(executor, task -> {
            if (isSuccessful()) {
                forwardTo((PendingTask) step.continueWith(this), next);
            } else {
                next.setException(exception);
            }
        });
        return next;
    }
}
