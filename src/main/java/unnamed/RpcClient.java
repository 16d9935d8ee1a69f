package unnamed;

import java.io.IOException;

/** The Play services RPC client; there are no Play services here, so every call fails. */
public class RpcClient {
    /** Sends a message to Play services (Rpc.send). */
    public PendingTask send(android.os.Bundle data) {
        return send(0, data);
    }

    public PendingTask send(int method, Object call) {
        return TaskUtils.forException(new IOException("Google Play services are not available"));
    }
}
