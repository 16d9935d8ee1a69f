/*
 * Continuation run when an OCR task completes, routing the outcome for one session. A closed owner
 * or a failed task is reported through publish, after the bitmap is recycled unless it is the
 * session's source bitmap. A successful task is either processed in place through
 * processRecognition or, when forceSync is set, queued on the owner's executor as an OcrTask.
 */
package unnamed;

import android.graphics.Bitmap;

import by.pelrerio.app.GoogleOcr;

import java.util.List;

public final class OcrTask2 implements Callable2 {

    public OcrTask2(Bitmap bitmap, GoogleOcr ocr, OcrSession request, Task result, boolean forceSync, int languageFlag, boolean useCache, boolean detectLanguage, OcrCallback callback, BoundingBox executor, int timeoutMs, RegionRequest listener, boolean enhance) {
        this.bitmap = bitmap;
        this.ocr = ocr;
        this.request = request;
        this.result = result;
        this.forceSync = forceSync;
        this.languageFlag = languageFlag;
        this.useCache = useCache;
        this.detectLanguage = detectLanguage;
        this.callback = callback;
        this.executor = executor;
        this.timeoutMs = timeoutMs;
        this.listener = listener;
        this.enhance = enhance;
    }

    public final Bitmap bitmap;

    public final GoogleOcr ocr;

    public final OcrSession request;

    public final Task result;

    public final boolean forceSync;

    public final int languageFlag;

    public final boolean useCache;

    public final boolean detectLanguage;

    public final OcrCallback callback;

    public final BoundingBox executor;

    public final int timeoutMs;

    public final RegionRequest listener;

    public final boolean enhance;

    @Override
    public final Object invoke() {

        // Dimensions are taken once and passed to whichever success path runs.
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();

        Bitmap bitmap;
        if (!this.ocr.closed) {
            if (!this.result.isSuccessful()) {
                // The session's own source bitmap is never recycled here; only a separate bitmap
                // is.
                if (this.bitmap != this.request.sourceBitmap) {
                    bitmap = this.bitmap;
                    bitmap.recycle();
                }

                this.ocr.publish(this.request, this.result.getException());
            } else {
                bitmap = this.bitmap;

                if (!this.forceSync) {
                    Object recognized = this.result.getResult();
                    // getClass() throws NullPointerException on a null result before the cast to
                    // List.
                    recognized.getClass();

                    GoogleOcr.processRecognition(this.ocr, this.request, (List) recognized, bitmap, width, height, this.languageFlag, this.useCache, this.detectLanguage, null, this.executor, timeoutMs, 512);
                } else {
                    // Hands the unprocessed task, the bitmap and every option to an OcrTask on the
                    // owner's executor instead of processing here.
                    this.ocr.executor.execute(new OcrTask(this.result, width, height, bitmap, this.request, this.executor, this.listener, this.enhance, this.ocr, this.languageFlag, this.useCache, this.detectLanguage, this.callback));

                }
            }
        } else {
            bitmap = this.bitmap;
            if (bitmap != this.request.sourceBitmap) {
                bitmap = this.bitmap;
                bitmap.recycle();
            }

            // A closed owner publishes with null rather than an exception.
            this.ocr.publish(this.request, null);
        }

        return UnitValue.INSTANCE;
    }
}
