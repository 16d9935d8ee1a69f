package unnamed;

import android.content.Context;

/** Sends messages to the Play services messenger (MessengerIpcClient); there is no Play services here, so each send fails. */
public final class MessengerCore {
    private static MessengerCore instance;
    public final Context context;
    public int nextRequestId;

    private MessengerCore(Context context) {
        this.context = context;
    }

    public static synchronized MessengerCore getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerCore(context.getApplicationContext());
        }
        return instance;
    }

    public final PendingTask send(RequestParams request) {
        return TaskUtils.forException(new java.io.IOException("Google Play services are not available"));
    }
}
