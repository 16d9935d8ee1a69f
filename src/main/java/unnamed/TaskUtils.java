package unnamed;

/** Finished tasks (GMS Tasks). */
public final class TaskUtils {
    private TaskUtils() {
    }

    public static PendingTask forResult(Object result) {
        PendingTask task = new PendingTask();
        task.result = result;
        task.complete = true;
        return task;
    }

    public static PendingTask forException(Exception exception) {
        PendingTask task = new PendingTask();
        task.exception = exception;
        task.complete = true;
        return task;
    }
}
