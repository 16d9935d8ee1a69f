/*
 * Receives connection failures for one client key and routes them through its owning
 * ConnectionManager. notifyFailure does not act directly: it posts a ResultDispatch carrying this
 * notifier and the status to the owner's handler. deliverResult looks up the manager's connection
 * for this key and passes the status to it.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

public final class ConnectionNotifier implements ConnectionFailureListener {
    public final ClientKey clientKey;
    public RemoteClient client;
    public Set pendingScopes;
    public boolean connected;

    public final ConnectionManager owner;
    public final com.google.android.gms.common.internal.a settings;

    public ConnectionNotifier(ConnectionManager owner, com.google.android.gms.common.internal.a settings, ClientKey clientKey) {
        Objects.requireNonNull(owner);
        client = null;
        this.pendingScopes = null;
        this.connected = false;
        this.owner = owner;
        this.settings = settings;
        this.clientKey = clientKey;
    }

    @Override // unnamed.ConnectionFailureListener
    public final void notifyFailure(ConnectionStatus id) {
        owner.handler.post(new ResultDispatch(this, id, 4, false));
    }

    /**
     * Does nothing when the manager has no connection registered for this key.
     */
    public final void deliverResult(ConnectionStatus id) {
        ClientConnection connection = (ClientConnection) owner.connections.get(clientKey);
        if (connection != null) {
            connection.handleFailure(id);
        }
    }
}
