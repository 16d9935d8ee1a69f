/*
 * Checks whether the app holds a permission. It returns 0 when granted and -1 when denied, the
 * values of PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED. A null permission goes to
 * throwNullPointer before any check.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public abstract class PermissionUtils {
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            CryptoHelper.throwNullPointer("permission must be non-null");
            return 0;
        }
        // Before API 33 the notification permission follows the app's notification setting.
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            NotificationManagerCompat notificationManager = new NotificationManagerCompat(context);
            return notificationManager.notificationManager.areNotificationsEnabled() ? 0 : -1;
        }
        // Other permissions, and POST_NOTIFICATIONS from API 33 on, are checked against this
        // process's pid and uid.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
