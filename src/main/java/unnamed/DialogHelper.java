package unnamed;

import by.pelrerio.app.MainActivity;

/**
 * Shows a screen of the sign-in path: the biometric and login screens, company connection, the
 * role and company pickers and profile completion. They are drawn as screens without the
 * bottom bar, which only a signed-in root screen has.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** preAuth marks the screens shown before a company is chosen; it does not change the drawing. */
    public static void show(Callable2 prepare, MainActivity activity, String title, boolean preAuth) {
        activity.renderScreen(title, false, prepare);
    }
}
