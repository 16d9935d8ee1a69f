/*
 * Lifecycle callback that applies ActivityHooks to each activity as it is created, rejecting a
 * null activity first.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.Objects;

public final class CrashReportLifecycle extends ActivityLifecycleAdapter {
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Objects.requireNonNull(activity);
        ActivityHooks.apply(activity);
    }
}
