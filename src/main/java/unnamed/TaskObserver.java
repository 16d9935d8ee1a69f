package unnamed;

/** Told when a task completes (GMS OnCompleteListener). */
public interface TaskObserver {
    void onComplete(PendingTask task);
}
