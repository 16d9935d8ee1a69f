package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/** The API 34 platform back callback that forwards each phase of the gesture. */
public final class AnimatedBackCallback implements OnBackAnimationCallback {
    public final BackEventListener onStarted;
    public final BackEventListener onProgressed;
    public final BackAction onInvoked;
    public final BackAction onCancelled;

    public AnimatedBackCallback(BackEventListener onStarted, BackEventListener onProgressed, BackAction onInvoked, BackAction onCancelled) {
        this.onStarted = onStarted;
        this.onProgressed = onProgressed;
        this.onInvoked = onInvoked;
        this.onCancelled = onCancelled;
    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        onStarted.invoke(backEvent);
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        onProgressed.invoke(backEvent);
    }

    @Override
    public final void onBackInvoked() {
        onInvoked.invoke();
    }

    @Override
    public final void onBackCancelled() {
        onCancelled.invoke();
    }
}
