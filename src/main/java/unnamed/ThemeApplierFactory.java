package unnamed;

import android.app.Activity;

/**
 * Makes an activity's ThemeApplier on first use.
 */
public final class ThemeApplierFactory implements Callable2 {
    public final int kind;
    public final Activity activity;

    public ThemeApplierFactory(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return new ThemeApplier(activity);
    }
}
