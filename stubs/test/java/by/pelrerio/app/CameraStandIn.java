// Stand-in for the phone's back camera under Robolectric (Camera2 shadows that deliver results, frames and photos).
package by.pelrerio.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.TotalCaptureResultBuilder;

/**
 * Stand-in for the phone's back camera under Robolectric (whose Camera2 shadows open a device and
 * a session but never deliver results, frames or photos). It adds a back camera with autofocus,
 * a torch and preview/JPEG sizes; its capture session answers every request with the capture
 * callbacks (focus locks after an AF trigger, exposure converged, sensor timestamps); a still
 * request puts the given image file, as JPEG bytes, into the ImageReader with the still's
 * timestamp; the TextureView becomes available and its preview frames are that image.
 * Tests put the shadows in @Config(shadows = {CameraStandIn.Session.class,
 * CameraStandIn.Reader.class, CameraStandIn.Texture.class}).
 */
public final class CameraStandIn {
    /** What the camera sees: its preview frames and its photo. */
    public static volatile File image;
    static volatile ImageReader reader;
    static volatile long clock = 1_000_000L;
    static volatile boolean focusLocked;

    private CameraStandIn() {
    }

    /** Adds the back camera and grants the camera permission. */
    public static void install(File picture) throws Exception {
        image = picture;
        focusLocked = false;
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sc = Shadows.shadowOf(chars);
        sc.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        sc.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0, 1, 3, 4});
        sc.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        sc.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        sc.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(new Size(640, 480)).addOutputSize(0x21 /* HAL BLOB = JPEG */, new Size(640, 480)).build());
        Shadows.shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", chars);
    }

    /** The system's part: starts the camera screen the app asked for (request 71) and shows it its preview surface. */
    public static CameraActivity open(Activity caller) throws Exception {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        if (started == null || started.requestCode != 71) {
            throw new AssertionError("the camera was not started for result 71: " + (started == null ? null : started.intent));
        }
        return open(started.intent);
    }

    /** The system's part: starts the camera screen for this Intent and shows it its preview surface. */
    public static CameraActivity open(Intent intent) throws Exception {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        CameraActivity camera = controller.get();
        TextureView texture = camera.texture;
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        camera.onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
        await(camera, () -> camera.shutterButton.isEnabled());
        return camera;
    }

    /** The system's part: the camera screen has finished; its result goes back to the caller. */
    public static void finish(CameraActivity camera, Activity caller) {
        ShadowActivity shadow = Shadows.shadowOf(camera);
        Shadows.shadowOf(caller).receiveResult(camera.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Runs the camera thread and the main looper until the condition holds (30 s at most). */
    public static void await(CameraActivity camera, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("camera: timed out; message \"" + camera.message.getText() + "\"");
            }
            Handler handler = camera.backgroundHandler;
            if (handler != null) {
                Shadows.shadowOf(handler.getLooper()).idle();
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** The capture session: every request gets its callbacks on the session's handler, as a device sends them. */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject
        CameraCaptureSessionImpl session;

        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
                Handler handler) {
            answer(request, callback, handler);
            return 1;
        }

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            answer(request, callback, handler);
            return 1;
        }

        private void answer(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            Integer trigger = request.get(CaptureRequest.CONTROL_AF_TRIGGER);
            if (trigger != null && trigger == CaptureRequest.CONTROL_AF_TRIGGER_START) {
                focusLocked = true;
            } else if (trigger != null && trigger == CaptureRequest.CONTROL_AF_TRIGGER_CANCEL) {
                focusLocked = false;
            }
            long timestamp = clock += 33_000_000L;
            boolean still = request.get(CaptureRequest.JPEG_QUALITY) != null;
            int af = focusLocked ? CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                    : CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED;
            Handler target = handler != null ? handler : new Handler(Looper.myLooper());
            if (callback != null) {
                target.post(() -> {
                    callback.onCaptureStarted(session, request, timestamp, timestamp);
                    callback.onCaptureCompleted(session, request, TotalCaptureResultBuilder.newBuilder()
                            .set(CaptureResult.CONTROL_AF_STATE, af)
                            .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED)
                            .set(CaptureResult.SENSOR_TIMESTAMP, timestamp).build());
                });
            }
            ImageReader images = reader;
            if (still && images != null) {
                try {
                    byte[] jpeg = jpeg(image);
                    Reader shadow = (Reader) org.robolectric.shadow.api.Shadow.extract(images);
                    shadow.pending = new StillImage(jpeg, timestamp);
                    if (shadow.listener != null) {
                        shadow.handler.post(() -> shadow.listener.onImageAvailable(images));
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The JPEG reader: hands out the still the session put into it. */
    @Implements(ImageReader.class)
    public static class Reader extends ShadowNativeImageReader {
        @RealObject
        ImageReader real;
        volatile ImageReader.OnImageAvailableListener listener;
        volatile Handler handler;
        volatile Image pending;
        android.view.Surface surface;

        /** The reader's own surface (the native reader gives none for JPEG here). */
        @Implementation
        @Override
        protected android.view.Surface getSurface() {
            if (surface == null) {
                surface = new android.view.Surface(new SurfaceTexture(0));
            }
            return surface;
        }

        @Implementation
        protected void setOnImageAvailableListener(ImageReader.OnImageAvailableListener l, Handler h) {
            listener = l;
            handler = h != null ? h : new Handler(Looper.myLooper());
            reader = real;
        }

        @Implementation
        protected Image acquireLatestImage() {
            Image next = pending;
            pending = null;
            return next;
        }
    }

    /** The preview: available once given a SurfaceTexture; its frames are the camera's image. */
    @Implements(TextureView.class)
    public static class Texture extends ShadowTextureView {
        @Implementation
        protected Bitmap getBitmap(int width, int height) {
            Bitmap frame = BitmapFactory.decodeFile(image.getPath());
            Bitmap scaled = Bitmap.createScaledBitmap(frame, width, height, true);
            if (scaled != frame) {
                frame.recycle();
            }
            return scaled;
        }
    }

    static byte[] jpeg(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        if (bytes.length > 1 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            return bytes;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** One JPEG frame of the still stream. */
    static final class StillImage extends Image {
        final ByteBuffer buffer;
        final long timestamp;

        StillImage(byte[] jpeg, long timestamp) {
            this.buffer = ByteBuffer.wrap(jpeg);
            this.timestamp = timestamp;
        }

        @Override
        public int getFormat() {
            return android.graphics.ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return 640;
        }

        @Override
        public int getHeight() {
            return 480;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return new Plane[] {new Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            }};
        }

        @Override
        public void close() {
        }
    }
}
