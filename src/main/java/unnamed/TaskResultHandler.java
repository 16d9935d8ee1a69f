package unnamed;

/** The continuation of a messaging RPC: passes its outcome on unchanged. */
public final class TaskResultHandler implements TaskStep {
    public final Object source;
    public final Object value;

    public TaskResultHandler(Object value) {
        this.source = null;
        this.value = value;
    }

    public TaskResultHandler(ServiceContainer source, Object value) {
        this.source = source;
        this.value = value;
    }

    @Override
    public final Object continueWith(PendingTask task) {
        return task;
    }
}
