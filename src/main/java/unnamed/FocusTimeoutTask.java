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
        CameraActivity owner = activity;
        synchronized (owner.stateLock) {
            if (!owner.cameraActive || token != owner.sessionId || counter != owner.captureCount
                    || owner.focusTimeout != this || owner.captureDecider == null) {
                return;
            }
            owner.advanceCapture(token, counter);
            Handler handler = owner.backgroundHandler;
            if (owner.captureDecider != null && owner.focusTimeout == this && handler != null) {
                handler.postDelayed(this, 80L);
            }
        }
    }
}
