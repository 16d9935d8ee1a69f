/*
 * Passes a result, an exception or a cancellation straight on to its PendingTask target, and hands
 * tasks to an Executor wrapped in a ResultDispatch. onValue, onError and cancel each make a single
 * call into target, while dispatch picks the ResultDispatch code from mode.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCallback implements CancelHandler, ValueHandler, ExceptionCallback, TaskDispatcher {

    public final PendingTask target;
    public final TaskStep task;
    public final Executor executor;
    public final int mode;

    public ExecutorCallback(Executor executor, TaskStep task, PendingTask target, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.task = task;
        this.target = target;
    }

    @Override
    public void onValue(Object value) {
        target.setResult(value);
    }

    @Override
    public void onError(Exception error) {
        target.setException(error);
    }

    @Override
    public void cancel() {
        target.cancel();
    }

    @Override
    public final void dispatch(PendingTask task) {
        // Mode 0 selects code 7; every other mode selects 8.
        switch(this.mode) {
            case 0: {
                Runnable queueMonitor = new ResultDispatch(this, task, 7, false);
                executor.execute(queueMonitor);
                return;
            }
            default: {
                Runnable queueMonitor = new ResultDispatch(this, task, 8, false);
                executor.execute(queueMonitor);
                return;
            }
        }
    }
}
