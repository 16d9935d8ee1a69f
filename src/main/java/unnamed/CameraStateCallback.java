/*
 * Reacts to camera device lifecycle events for CameraActivity, tagged with the cameraId given at
 * construction. Every handler except onClosed works under activity.stateLock and compares cameraId
 * with activity.sessionId. A device from a superseded open is closed without touching the
 * activity's state. onOpened builds the preview surface and starts a capture session on the
 * preview and image-reader surfaces, passing control to CameraSessionCallback. onClosed posts
 * CameraOpenRunnable to the UI thread.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.media.ImageReader;
import android.view.Surface;
import android.view.TextureView;

import by.pelrerio.app.CameraActivity;

public final class CameraStateCallback extends CameraDevice.StateCallback {

    public final CameraActivity activity;
    public final int cameraId;

    public CameraStateCallback(CameraActivity activity, int cameraId) {
        this.activity = activity;
        this.cameraId = cameraId;
    }

    @Override
    public final void onClosed(CameraDevice device) {
        // getClass() makes a null device fail with NullPointerException before anything else runs.
        device.getClass();
        activity.runOnUiThread(new CameraOpenRunnable(activity, cameraId, 6));
    }

    @Override
    public final void onDisconnected(CameraDevice device) {
        device.getClass();
        synchronized (activity.stateLock) {
            // The device is closed even for an older session; only a matching session clears
            // cameraDevice and cameraOpening and shows the message.
            device.close();
            if (cameraId != activity.sessionId) {
                return;
            }
            activity.cameraDevice = null;
            activity.cameraOpening = false;
            activity.showMessage("Камера отключена. Выберите готовое фото.");
        }
    }

    @Override
    public final void onError(CameraDevice device, int errorCode) {
        device.getClass();
        synchronized (activity.stateLock) {
            // Same handling as a disconnect, differing only in the message shown.
            device.close();
            if (cameraId != activity.sessionId) {
                return;
            }
            activity.cameraDevice = null;
            activity.cameraOpening = false;
            activity.showMessage("Камера недоступна. Выберите готовое фото.");
        }
    }

    @Override
    public final void onOpened(CameraDevice device) {
        device.getClass();
        synchronized (activity.stateLock) {
            // The opening flag is cleared for the current session even if the device is rejected
            // just below.
            if (cameraId == activity.sessionId) {
                activity.cameraOpening = false;
            }
            // A device that arrives after the camera was deactivated, or after another session
            // started, is closed at once.
            if (!activity.cameraActive || cameraId != activity.sessionId) {
                device.close();
                return;
            }
            TextureView textureView = activity.texture;
            if (textureView == null) {
                Checks.throwUninitialized("texture");
                throw null;
            }
            if (textureView.isAvailable()) {
                activity.cameraDevice = device;
                try {
                    TextureView textureView1 = activity.texture;
                    if (textureView1 == null) {
                        Checks.throwUninitialized("texture");
                        throw null;
                    }
                    SurfaceTexture texture = textureView1.getSurfaceTexture();
                    texture.getClass();
                    // The preview buffer is sized to previewSize before a Surface is built over
                    // it.
                    texture.setDefaultBufferSize(activity.previewSize.getWidth(), activity.previewSize.getHeight());
                    TextureView previewTextureView = activity.texture;
                    if (previewTextureView == null) {
                        Checks.throwUninitialized("texture");
                        throw null;
                    }
                    Surface previewSurface = new Surface(previewTextureView.getSurfaceTexture());
                    activity.previewSurface = previewSurface;
                    ImageReader reader = activity.imageReader;
                    reader.getClass();
                    device.createCaptureSession(CollectionHelpersKt.listOf(new Surface[]{previewSurface, reader.getSurface()}), new CameraSessionCallback(activity, cameraId, device), activity.backgroundHandler);
                    return;
                } catch (Exception e) {
                    activity.showMessage("Не удалось открыть камеру. Выберите готовое фото.");
                    return;
                }
            }
            // Reached when the TextureView has no surface yet, so the device is released rather
            // than kept.
            device.close();
        }
    }
}
