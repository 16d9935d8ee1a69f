package unnamed;

import android.app.Notification;

/** A notification to post through the side channel. */
public final class NotificationTask {
    public final String packageName;
    public final String tag;
    public final Notification notification;

    public NotificationTask(String packageName, String tag, Notification notification) {
        this.packageName = packageName;
        this.tag = tag;
        this.notification = notification;
    }
}
