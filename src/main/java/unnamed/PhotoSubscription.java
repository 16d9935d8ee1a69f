package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Receipt-mode preview analyser of CameraActivity: runs text recognition on one preview frame at a
 * time and hands each result to ReceiptCaptureCallback, which judges whether the total can be read
 * and the picture is steady.
 */
public final class PhotoSubscription {
    public static final long FRAME_TIMEOUT_MS = 5000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final StabilityTracker tracker = new StabilityTracker();
    public final ShowHandler statusListener;
    public TextRecognizer recognizer;
    public Bitmap pendingFrame;
    public boolean processing;
    public boolean stopped;
    public boolean released;

    public PhotoSubscription(ShowHandler statusListener) {
        this.statusListener = statusListener;
    }

    // Takes ownership of the bitmap: it is recycled once its recognition ends.
    public final void analyze(Bitmap bitmap, Callable2 readySupplier) {
        if (processing || stopped || released) {
            bitmap.recycle();
            return;
        }
        if (recognizer == null) {
            recognizer = TextRecognizer.getClient();
        }
        processing = true;
        pendingFrame = bitmap;
        ToneTask timeout = new ToneTask(this);
        handler.postDelayed(timeout, FRAME_TIMEOUT_MS);
        recognizer.process(bitmap, 0).addOnCompleteListener(
                new ReceiptCaptureCallback(this, timeout, bitmap, bitmap.getWidth(), bitmap.getHeight(), readySupplier));
    }

    // A recognition failure stops the automatic scan; the shutter still works.
    public static void onFailure(PhotoSubscription controller, Exception error) {
        Log.w("PelreRioPhoto", "receipt_preview_failed:" + (error != null ? error.getClass().getSimpleName() : "unknown"));
        controller.stopped = true;
        if (controller.statusListener != null) {
            controller.statusListener.show(new ScanStatus(6, "Нажмите кнопку съёмки, чтобы сфотографировать чек."));
        }
    }

    public final void close() {
        released = true;
        if (processing) {
            // The pending frame's callback closes again once its recognition ends.
            return;
        }
        handler.removeCallbacksAndMessages(null);
        if (recognizer != null) {
            recognizer.close();
            recognizer = null;
        }
    }
}
