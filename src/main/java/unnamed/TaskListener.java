package unnamed;

import java.util.concurrent.CountDownLatch;

/** Counts the latch down when the task completes. */
public final class TaskListener implements TaskDispatcher {
    public final CountDownLatch latch;

    public TaskListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void dispatch(PendingTask task) {
        latch.countDown();
    }
}
