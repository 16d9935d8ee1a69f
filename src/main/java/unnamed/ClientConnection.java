package unnamed;

/** A connection to one Play services API; nothing connects here, so a failure has nothing to stop. */
public class ClientConnection {
    public void handleFailure(ConnectionStatus status) {
    }
}
