/*
 * Receives the outcome of configuring a camera capture session for one open request. A configured
 * session is kept only if the activity still wants this camera, request id and device; otherwise
 * it is closed. A kept session gets a repeating preview request aimed at the preview surface, and
 * the UI thread is then notified. Failures show a message that suggests picking a ready photo
 * instead.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import by.pelrerio.app.CameraActivity;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraActivity activity;
    public final int requestId;
    public final CameraDevice cameraDevice;

    public CameraSessionCallback(CameraActivity activity, int requestId,
                                 CameraDevice cameraDevice) {
        this.activity = activity;
        this.requestId = requestId;
        this.cameraDevice = cameraDevice;
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        session.getClass();
        // Holding stateLock makes the staleness check and the assignment of captureSession a
        // single step for any other block synchronized on the same lock.
        synchronized (activity.stateLock) {
            if (!activity.cameraActive || requestId != activity.sessionId
                    || !Checks.areEqual(activity.cameraDevice, cameraDevice)) {
                session.close();
                return;
            }
            activity.captureSession = session;
            try {
                CaptureRequest.Builder requestBuilder =
                        cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                Surface surface = activity.previewSurface;
                surface.getClass();
                requestBuilder.addTarget(surface);
                activity.applyCommonSettings(requestBuilder);
                // The builder is stored before the repeating request starts, so it is already set
                // even if starting fails.
                activity.requestBuilder = requestBuilder;
                session.setRepeatingRequest(requestBuilder.build(),
                        new CaptureListener(activity, requestId),
                        activity.backgroundHandler);
                activity.runOnUiThread(new CameraOpenRunnable(activity, requestId, 7));
            } catch (Exception ignored) {
                activity.showMessage(
                        "Камера недоступна. Выберите готовое фото.");
            }
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
        session.getClass();
        session.close();
        // Only the still-current request reports the failure; stale ones close without a message.
        if (activity.cameraActive && requestId == activity.sessionId) {
            activity.showMessage(
                    "Не удалось подготовить камеру. Выберите готовое фото.");
        }
    }
}
