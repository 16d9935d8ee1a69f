package unnamed;

import android.os.Handler;

import by.pelrerio.app.CameraActivity;

/**
 * Polls a started capture every 80 ms, so the decider's time limits apply even when no capture
 * result arrives.
 */
public final class FocusTimeoutTask implements Runnable {
    public final CameraActivity activity;
    public final int token;
    public final int counter;

    public FocusTimeoutTask(CameraActivity activity, int token, int counter) {
        this.activity = activity;
        this.token = token;
        this.counter = counter;
    }

    @Override
    public final void run() {
        synchronized (activity.stateLock) {
            if (!activity.cameraActive || token != activity.sessionId || counter != activity.captureCount
                    || activity.focusTimeout != this || activity.captureDecider == null) {
                return;
            }
            activity.advanceCapture(token, counter);
            Handler handler = activity.backgroundHandler;
            if (activity.captureDecider != null && activity.focusTimeout == this && handler != null) {
                handler.postDelayed(this, 80L);
            }
        }
    }
}
