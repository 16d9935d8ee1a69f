package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.media.ImageReader;
import android.os.HandlerThread;
import android.view.Surface;

/**
 * Releases what one camera session held, on its own camera thread, then ends that thread.
 */
public final class CameraCloser implements Runnable {
    public final HandlerThread thread;
    public final CameraCaptureSession session;
    public final CameraDevice device;
    public final ImageReader reader;
    public final Surface surface;

    public CameraCloser(HandlerThread thread, CameraCaptureSession session, CameraDevice device, ImageReader reader,
            Surface surface) {
        this.thread = thread;
        this.session = session;
        this.device = device;
        this.reader = reader;
        this.surface = surface;
    }

    @Override
    public final void run() {
        try {
            if (session != null) {
                session.close();
            }
            if (device != null) {
                device.close();
            }
            if (reader != null) {
                reader.close();
            }
            if (surface != null) {
                surface.release();
            }
        } finally {
            if (thread != null) {
                thread.quitSafely();
            }
        }
    }
}
