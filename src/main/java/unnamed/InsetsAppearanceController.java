/*
 * Switches the window's system bars between light and dark appearance: setActive controls the
 * navigation bar and setSelected controls the status bar. Each call updates both the decor view's
 * legacy system UI visibility flags and the WindowInsetsController read at construction, going
 * through SystemBarAppearance. Passing true sets the light appearance and passing false clears it,
 * and the other visibility bits are kept as they were.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class InsetsAppearanceController extends ToggleListener {
    public final WindowInsetsController insetsController;
    public final Window window;

    public InsetsAppearanceController(Window window) {
        super();
        WindowInsetsController insetsController;
        // The controller is read once here and reused by every later toggle.
        insetsController = window.getInsetsController();
        this.insetsController = insetsController;
        this.window = window;
    }

    @Override
    public final void setActive(boolean z) {
        WindowInsetsController insetsController;
        WindowInsetsController insetsController2;
        Window window = this.window;
        if (!z) {
            if (window != null) {
                View decorView = window.getDecorView();
                // AND with the complement clears only the light-navigation flag and leaves the
                // other visibility bits as they were.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            insetsController2 = this.insetsController;
            // The insets controller is updated as well as the legacy flag, so both settings for
            // bar appearance agree.
            SystemBarAppearance.clearLightNavigationBars(insetsController2);
            return;
        }
        if (window != null) {
            View decorView = window.getDecorView();
            // OR adds the light-navigation flag without disturbing the other visibility bits.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        insetsController = this.insetsController;
        SystemBarAppearance.setLightNavigationBars(insetsController);
    }

    @Override
    public final void setSelected(boolean z) {
        WindowInsetsController insetsController;
        WindowInsetsController insetsController2;
        Window window = this.window;
        if (!z) {
            if (window != null) {
                View decorView = window.getDecorView();
                // Same clearing pattern as for the navigation bar, applied to the light-status
                // flag.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            insetsController2 = this.insetsController;
            SystemBarAppearance.clearLightStatusBars(insetsController2);
            return;
        }
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        insetsController = this.insetsController;
        SystemBarAppearance.setLightStatusBars(insetsController);
    }
}
