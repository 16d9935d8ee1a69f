package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/** The system NotificationManager and the side channel's shared handler (androidx NotificationManagerCompat). */
public final class NotificationManagerCompat {
    public static final Object SIDE_CHANNEL_LOCK = new Object();
    public static NotificationHandler sideChannelHandler;
    public final NotificationManager notificationManager;

    public NotificationManagerCompat(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
