package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import by.pelrerio.app.CameraActivity;

/**
 * Follows the still capture: its sensor timestamp tells PhotoSaveListener which JPEG to keep.
 */
public final class CaptureResultListener extends CameraCaptureSession.CaptureCallback {
    public final CameraActivity activity;
    public final int token;
    public final int attempt;

    public CaptureResultListener(CameraActivity activity, int token, int attempt) {
        this.activity = activity;
        this.token = token;
        this.attempt = attempt;
    }

    @Override
    public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        setCaptureTime(timestamp);
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        Long timestamp = result.get(CaptureResult.SENSOR_TIMESTAMP);
        if (timestamp != null) {
            setCaptureTime(timestamp);
        }
    }

    @Override
    public final void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        synchronized (activity.stateLock) {
            if (activity.cameraActive && token == activity.sessionId && attempt == activity.captureCount) {
                activity.onCaptureFailed("Снимок не получился. Попробуйте ещё раз.", null);
            }
        }
    }

    public final void setCaptureTime(long timestamp) {
        synchronized (activity.stateLock) {
            if (activity.cameraActive && token == activity.sessionId && attempt == activity.captureCount) {
                activity.captureTime = timestamp;
            }
        }
    }
}
