package unnamed;

import android.os.Handler;

import by.pelrerio.app.MainActivity;

/**
 * Keeps the live income of the open shift fresh while the activity is in front: on resume the
 * updater runs at once (it then repeats itself every 30 s), on pause it stops, and on destroy
 * the ticker leaves the lifecycle.
 */
public final class ShiftTicker implements Dispatcher {
    public final Handler handler;
    public final Runnable updater;
    public final MainActivity activity;
    public final CursorHolder self;
    public final int kind;

    public ShiftTicker(Handler handler, Runnable updater, MainActivity activity, CursorHolder self, int kind) {
        this.handler = handler;
        this.updater = updater;
        this.activity = activity;
        this.self = self;
        this.kind = kind;
    }

    @Override
    public final void dispatch(LifecycleSource owner, LifecycleEvent event) {
        switch (event) {
            case ON_RESUME:
                this.handler.removeCallbacks(this.updater);
                this.handler.post(this.updater);
                break;
            case ON_PAUSE:
                this.handler.removeCallbacks(this.updater);
                break;
            case ON_DESTROY:
                this.handler.removeCallbacks(this.updater);
                this.activity.lifecycleRegistry.removeObserver(this);
                break;
            default:
                break;
        }
    }
}
