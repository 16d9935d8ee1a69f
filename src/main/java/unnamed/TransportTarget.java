package unnamed;

/** Where a transport event goes: the backend's name. */
public final class TransportTarget {
    public final String backendName;

    public TransportTarget(String backendName) {
        this.backendName = backendName;
    }
}
