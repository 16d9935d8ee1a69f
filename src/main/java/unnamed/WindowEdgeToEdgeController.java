/*
 * Turns light system-bar icons on or off for one window, with setActive handling the navigation
 * bar and setSelected the status bar. Enabling clears the matching translucent flag, makes the
 * window draw the bar backgrounds and sets the light bit on the decor view's system UI visibility.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class WindowEdgeToEdgeController extends ToggleListener {
    
    public final Window window;

    public WindowEdgeToEdgeController(Window window) {
        super();
        this.window = window;
    }

    @Override
    public final void setActive(boolean enabled) {
        Window targetWindow = this.window;
        if (enabled) {
            // Light icons need a bar the window draws itself.
            targetWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            targetWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The current visibility is read and ORed, so the other system UI flags already set
            // are kept.
            targetWindow.getDecorView().setSystemUiVisibility(
                targetWindow.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            // Disabling only clears the bit; the window flags stay as set.
            targetWindow.getDecorView().setSystemUiVisibility(
                targetWindow.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    public final void setSelected(boolean selected) {
        Window targetWindow = this.window;
        if (selected) {
            // Same for the status bar.
            targetWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The same backgrounds flag serves both bars, so enabling either one sets it.
            targetWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            targetWindow.getDecorView().setSystemUiVisibility(
                targetWindow.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // ANDing with the complement removes only the light status bar bit and leaves the
            // other flags.
            targetWindow.getDecorView().setSystemUiVisibility(
                targetWindow.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
