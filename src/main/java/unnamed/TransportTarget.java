package unnamed;

/** Where a transport event goes: the backend's name. */
public final class TransportTarget {
    public final String backendName;

    public TransportTarget(String backendName) {
        this.backendName = backendName;
    }

    // The extras and priority a dispatcher sends with (TransportContext).
    public byte[] extras;
    public Priority priority;

    public TransportTarget(String backendName, byte[] extras, Priority priority) {
        this(backendName);
        this.extras = extras;
        this.priority = priority;
    }

    public static TransportTargetBuilder builder() {
        return new TransportTargetBuilder();
    }
}
