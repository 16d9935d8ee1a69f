package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/** A platform back action: kinds 0 and 2 perform the back press, kind 1 cancels it. */
public final class BackAction {
    public final OnBackPressedDispatcher dispatcher;
    public final int kind;

    public BackAction(OnBackPressedDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    public final void invoke() {
        if (kind == 1) {
            dispatcher.b();
        } else {
            dispatcher.c();
        }
    }
}
