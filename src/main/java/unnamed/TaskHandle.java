package unnamed;

/** A job that is finishing: the list of its completion nodes. */
public final class TaskHandle {
    public final SnapshotList list;

    public TaskHandle(SnapshotList list) {
        this.list = list;
    }
}
