package unnamed;

import android.window.BackEvent;

import androidx.activity.OnBackPressedDispatcher;

/**
 * The start (kind 0) and progress (kind 1) of a predictive back gesture. The callbacks take no
 * part in the animation, so nothing happens until the gesture ends.
 */
public final class BackEventListener {
    public final OnBackPressedDispatcher dispatcher;
    public final int kind;

    public BackEventListener(OnBackPressedDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    public final void invoke(BackEvent event) {
    }
}
