package unnamed;

import android.app.Activity;

/**
 * Hooks lifecycle reporting into a created activity (ReportFragment.injectIfNeededIn). The app's
 * ComponentActivity reports its lifecycle itself, so nothing is added.
 */
public final class ActivityHooks {
    private ActivityHooks() {
    }

    public static void apply(Activity activity) {
    }
}
