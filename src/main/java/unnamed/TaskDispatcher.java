package unnamed;

/** Told when a task completes (a task's completion listener). */
public interface TaskDispatcher {
    void dispatch(PendingTask task);
}
