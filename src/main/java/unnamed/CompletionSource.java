package unnamed;

/** Completes a task with a result (GMS TaskCompletionSource). */
public final class CompletionSource {
    public final PendingTask task = new PendingTask();

    public final void complete(Object result) {
        task.result = result;
        task.complete = true;
    }

    public final void fail(Exception error) {
        task.setException(error);
    }
}
