/*
 * Hands work for a given date to an executor as a ScheduleRunnable and tracks a running flag. If
 * the executor refuses the task, it clears the flag and may report the rejection to the
 * ShiftListBinder as an error Result.
 */
package unnamed;

import java.time.LocalDate;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public final class DateScheduler {
    public final Gate gate;
    public final ShiftListBinder scheduler;
    public final Executor executor;
    public final ActivityActionHandler handler;
    public final ResponseHandler responseHandler;
    public boolean running;
    public LocalDate lastDate;

    public final void schedule(LocalDate localDate) {
        // Set before submission and cleared below only when the executor refuses the task, so a
        // rejected submission never leaves it set.
        this.running = true;
        try {
            this.executor.execute(new ScheduleRunnable(12, this, localDate));
        } catch (RejectedExecutionException rejected) {
            this.running = false;
            // The error reaches the binder only when the gate yields true and lastDate equals the
            // rejected date; otherwise the rejection is dropped.
            if ((Boolean) this.gate.invoke() && Checks.areEqual(this.lastDate, localDate)) {
                Result result = new Result(new ErrorResult(rejected));
                this.scheduler.apply(localDate, result);
            }
        }
    }

    public DateScheduler(ExecutorService executorService, ActivityActionHandler activityActionHandler, Gate gate, ResponseHandler responseHandler, ShiftListBinder shiftListBinder) {
        this.executor = executorService;
        this.handler = activityActionHandler;
        this.gate = gate;
        this.responseHandler = responseHandler;
        this.scheduler = shiftListBinder;
    }
}
