/*
 * Runnable that reports a capture failure to the camera activity, but only when the session and
 * capture round it was made for are still current and a capture is still in progress.
 */
package unnamed;

import by.pelrerio.app.CameraActivity;

public final class CameraRetryTask implements Runnable {
    public final CameraActivity activity;
    public final int requestId;
    public final int generation;

    public CameraRetryTask(CameraActivity activity, int requestId, int generation) {
        this.activity = activity;
        this.requestId = requestId;
        this.generation = generation;
    }

    @Override
    public final void run() {
        // The state lock keeps the checks and the failure report consistent with each other.
        synchronized (this.activity.stateLock) {
            if (this.activity.cameraActive && this.requestId == this.activity.sessionId && this.generation == this.activity.captureCount && this.activity.captureInProgress.get()) {
                this.activity.onCaptureFailed("Камера не вернула снимок. Попробуйте ещё раз или выберите фото.", null);
            }
        }
    }
}
