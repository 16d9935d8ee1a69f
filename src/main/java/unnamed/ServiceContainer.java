package unnamed;

/** What the messaging RPC continuation works with: the Firebase app, the RPC client and the token source. */
public final class ServiceContainer {
    public Object store;
    public Object client;
    public Object resultSource;

    public static Exception exceptionOf(PendingTask task) {
        return task.getException();
    }
}
