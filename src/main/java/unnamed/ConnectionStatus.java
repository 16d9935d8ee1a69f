package unnamed;

/** The outcome of a Play services connection attempt (ConnectionResult). */
public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
