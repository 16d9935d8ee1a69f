package unnamed;

import android.view.View;

// Android 10+: the app themes itself, so the system's automatic dark rendering is turned off.
public final class Api29ViewHelper {
    private Api29ViewHelper() {
    }

    public static void applyToDecorView(View decorView) {
        decorView.setForceDarkAllowed(false);
    }
}
