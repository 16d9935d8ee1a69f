package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Frees the bitmap it was made for once its recognition ends, then tells the listener.
 */
public final class BitmapOcrListener implements OcrListener {
    public final OcrListener listener;
    public final Bitmap bitmap;

    public BitmapOcrListener(OcrListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public final void onResult(List<OcrLine> lines, Throwable error) {
        bitmap.recycle();
        listener.onResult(lines, error);
    }
}
