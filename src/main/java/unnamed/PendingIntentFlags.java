/*
 * Holds PendingIntent.FLAG_MUTABLE on API 31 and later and 0 below that, so callers can OR it in
 * unconditionally.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
}
