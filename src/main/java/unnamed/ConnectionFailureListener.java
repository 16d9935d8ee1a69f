package unnamed;

/** Told when a Play services connection fails (OnConnectionFailedListener). */
public interface ConnectionFailureListener {
    void notifyFailure(ConnectionStatus status);
}
