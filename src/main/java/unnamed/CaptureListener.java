package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import by.pelrerio.app.CameraActivity;

/**
 * Follows the preview and trigger requests of one camera session: stores the focus and exposure
 * states, marks the preview ready and moves a pending capture on.
 */
public final class CaptureListener extends CameraCaptureSession.CaptureCallback {
    public final CameraActivity activity;
    public final int token;

    public CaptureListener(CameraActivity activity, int token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        synchronized (activity.stateLock) {
            if (!activity.cameraActive || token != activity.sessionId) {
                return;
            }
            activity.afState = result.get(CaptureResult.CONTROL_AF_STATE);
            activity.aeState = result.get(CaptureResult.CONTROL_AE_STATE);
            boolean wasReady = activity.captureReady;
            activity.captureReady = true;
            if (!wasReady) {
                activity.updateShutterState();
                activity.runOnUiThread(new CameraOpenRunnable(activity, token, 8));
            }
            if (activity.captureDecider != null) {
                activity.advanceCapture(token, activity.captureCount);
            }
        }
    }
}
