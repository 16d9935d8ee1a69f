package unnamed;

/** What a connection manager loads: the loaded result and the request built from it. */
public final class ConnectionHolder {
    public final Object owner;
    public Object result;
    public Request request;

    public ConnectionHolder(Object owner) {
        this.owner = owner;
    }
}
