/*
 * Immutable holder for one ClientConnection, set at construction.
 */
package unnamed;

public final class ServiceHolder {
    public final ClientConnection client;

    public ServiceHolder(ClientConnection clientConnection) {
        this.client = clientConnection;
    }
}
