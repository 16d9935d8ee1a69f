package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Switches the window's system bars between light and dark icons through system UI visibility
 * bits.
 */
public final class WindowEdgeToEdgeController extends ToggleListener {
    
    public final Window window;

    public WindowEdgeToEdgeController(Window window) {
        super();
        this.window = window;
    }

    @Override
    public final void setActive(boolean enabled) {
        Window targetWindow = this.window;
        // 0x10 asks for dark navigation bar icons
        if (enabled) {
            // Light icons need a bar the window draws itself. This clears
            // FLAG_TRANSLUCENT_NAVIGATION and sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which is
            // Integer.MIN_VALUE.
            targetWindow.clearFlags(134217728);
            targetWindow.addFlags(Integer.MIN_VALUE);
            targetWindow.getDecorView().setSystemUiVisibility(
                targetWindow.getDecorView().getSystemUiVisibility() | 0x10);
        } else {
            // Disabling only clears the bit; the window flags stay as set. -0x11 is ~0x10.
            targetWindow.getDecorView().setSystemUiVisibility(
                targetWindow.getDecorView().getSystemUiVisibility() & -0x11);
        }
    }

    @Override
    public final void setSelected(boolean selected) {
        Window targetWindow = this.window;
        // 0x2000 asks for dark status bar icons
        if (selected) {
            // Same for the status bar, clearing FLAG_TRANSLUCENT_STATUS.
            targetWindow.clearFlags(67108864);
            targetWindow.addFlags(Integer.MIN_VALUE);
            targetWindow.getDecorView().setSystemUiVisibility(
                targetWindow.getDecorView().getSystemUiVisibility() | 0x2000);
        } else {
            targetWindow.getDecorView().setSystemUiVisibility(
                targetWindow.getDecorView().getSystemUiVisibility() & ~0x2000);
        }
    }
}
