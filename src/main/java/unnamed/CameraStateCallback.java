package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.media.ImageReader;
import android.view.Surface;
import android.view.TextureView;

import by.pelrerio.app.CameraActivity;

/**
 * Forwards camera2 state changes to the activity, ignoring callbacks whose cameraId no longer
 * matches the activity's sessionId.
 */
public final class CameraStateCallback extends CameraDevice.StateCallback {

    public final CameraActivity activity;
    public final int cameraId;

    public CameraStateCallback(CameraActivity activity, int cameraId) {
        this.activity = activity;
        this.cameraId = cameraId;
    }

    @Override
    public final void onClosed(CameraDevice device) {
        // Fails fast on a null device.
        device.getClass();
        // Runs on the UI thread.
        activity.runOnUiThread(new CameraOpenRunnable(activity, cameraId, 6));
    }

    @Override
    public final void onDisconnected(CameraDevice device) {
        device.getClass();
        CameraActivity owner = activity;
        synchronized (activity.stateLock) {
            // Closed before the session check so that a stale device is released too.
            device.close();
            // A newer open has replaced this one, so shared state belongs to it and stays
            // untouched.
            if (cameraId != owner.sessionId) {
                return;
            }
            owner.cameraDevice = null;
            owner.cameraOpening = false;
            owner.showMessage("Камера отключена. Выберите готовое фото.");
        }
    }

    @Override
    public final void onError(CameraDevice device, int errorCode) {
        device.getClass();
        CameraActivity owner = activity;
        synchronized (activity.stateLock) {
            // As in onDisconnected, the device is always closed, even for a stale session.
            device.close();
            if (cameraId != owner.sessionId) {
                return;
            }
            owner.cameraDevice = null;
            owner.cameraOpening = false;
            owner.showMessage("Камера недоступна. Выберите готовое фото.");
        }
    }

    @Override
    public final void onOpened(CameraDevice device) {
        device.getClass();
        CameraActivity owner = activity;
        Object sessionLock = activity.stateLock;
        synchronized (sessionLock) {
            int localCameraId = cameraId;
            // Only the current session may clear the opening flag, so a late callback cannot end a
            // newer open.
            if (localCameraId == owner.sessionId) {
                owner.cameraOpening = false;
            }
            // The device is closed if the activity stopped or a newer session started while it was
            // opening.
            if (!owner.cameraActive || localCameraId != owner.sessionId) {
                device.close();
                return;
            }
            TextureView textureView = owner.texture;
            if (textureView == null) {
                Checks.throwUninitialized("texture");
                throw null;
            }
            // Without an available texture there is no preview target, so the device is closed.
            if (textureView.isAvailable()) {
                owner.cameraDevice = device;
                try {
                    TextureView textureView1 = owner.texture;
                    if (textureView1 == null) {
                        Checks.throwUninitialized("texture");
                        throw null;
                    }
                    SurfaceTexture texture = textureView1.getSurfaceTexture();
                    texture.getClass();
                    // The preview buffer must match previewSize before the Surface is built from
                    // it.
                    texture.setDefaultBufferSize(owner.previewSize.getWidth(), owner.previewSize.getHeight());
                    TextureView previewTextureView = owner.texture;
                    if (previewTextureView == null) {
                        Checks.throwUninitialized("texture");
                        throw null;
                    }
                    Surface previewSurface = new Surface(previewTextureView.getSurfaceTexture());
                    owner.previewSurface = previewSurface;
                    ImageReader reader = owner.imageReader;
                    reader.getClass();
                    // The session gets both the preview surface and the ImageReader surface. Its
                    // callback carries the same id for the same stale check.
                    device.createCaptureSession(CollectionHelpersKt.listOf(new Surface[]{previewSurface, reader.getSurface()}), new CameraSessionCallback(owner, localCameraId, device), owner.backgroundHandler);
                    return;
                } catch (Exception e) {
                    owner.showMessage("Не удалось открыть камеру. Выберите готовое фото.");
                    return;
                }
            }
            device.close();
        }
    }
}
