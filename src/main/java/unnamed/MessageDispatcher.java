package unnamed;

import android.os.Handler;

/** Handles connection messages on its handler thread. */
public final class MessageDispatcher {
    public final Handler handler;

    public MessageDispatcher(Handler handler) {
        this.handler = handler;
    }
}
