package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

/**
 * Pads a screen's root layout by the system bars, since the window draws behind them. Kind 0 is the
 * camera screen, which keeps its 24 dp margin inside the bars; kind 1 is MainActivity's root.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final Activity activity;
    public final int kind;

    public InsetsListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int margin = kind == 0 ? (int) (24 * activity.getResources().getDisplayMetrics().density) : 0;
        // The system window insets cover the bars and the keyboard on every supported API level.
        view.setPadding(insets.getSystemWindowInsetLeft() + margin, insets.getSystemWindowInsetTop() + margin,
                insets.getSystemWindowInsetRight() + margin, insets.getSystemWindowInsetBottom() + margin);
        return insets;
    }
}
