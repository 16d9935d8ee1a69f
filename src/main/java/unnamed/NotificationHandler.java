package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The side channel's handler; the app never sends a notification through the side channel. */
public final class NotificationHandler {
    public final Context context;
    public final Handler handler;

    public NotificationHandler(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
