package unnamed;

import android.view.Window;

/** The system bar controller used from API 35; it sets the bars as the API 30 one does. */
public final class WindowInsetsControllerApi35 extends InsetsAppearanceController {
    public WindowInsetsControllerApi35(Window window) {
        super(window);
    }
}
