package unnamed;

import java.util.concurrent.Executor;

/** Continues a task with a continuation once the source task completes, completing the next task. */
public final class ContinuationListener implements TaskDispatcher {
    public final Executor executor;
    public final Object continuation;
    public final PendingTask next;

    public ContinuationListener(Executor executor, Object continuation, PendingTask next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    @Override
    public final void dispatch(PendingTask task) {
        executor.execute(() -> {
            if (continuation instanceof TaskStep) {
                try {
                    next.setResult(((TaskStep) continuation).continueWith(task));
                } catch (Exception e) {
                    next.setException(e);
                }
            } else if (task.getException() != null) {
                next.setException(task.getException());
            } else {
                next.setResult(task.result);
            }
        });
    }
}
