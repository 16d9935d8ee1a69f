package unnamed;

/** Continues a finished task with its outcome (GMS tasks Continuation). */
public interface TaskStep {
    Object continueWith(PendingTask task);
}
