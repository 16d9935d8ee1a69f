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

        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();

        GoogleOcr ocr = this.ocr;
        boolean closed = ocr.closed;
        OcrSession request = this.request;

        Bitmap bitmap;
        if (!closed) {
            Task result = this.result;
            if (!result.isSuccessful()) {
                if (this.bitmap != this.request.sourceBitmap) {
                    bitmap = this.bitmap;
                    bitmap.recycle();
                }

                ocr.publish(request, result.getException());
            } else {
                boolean forceSync = this.forceSync;
                int languageFlag = this.languageFlag;
                boolean useCache = this.useCache;
                boolean detectLanguage = this.detectLanguage;
                OcrCallback callback = this.callback;
                bitmap = this.bitmap;
                BoundingBox executor = this.executor;

                if (!forceSync) {
                    Object recognized = result.getResult();
                    recognized.getClass();

                    GoogleOcr.processRecognition(ocr, request, (List) recognized, bitmap, width, height, languageFlag, useCache, detectLanguage, null, executor, timeoutMs, 512);
                } else {
                    RegionRequest listener = this.listener;
                    ocr.executor.execute(new OcrTask(result, width, height, bitmap, request, executor, listener, this.enhance, ocr, languageFlag, useCache, detectLanguage, callback));

                }
            }
        } else {
            bitmap = this.bitmap;
            if (bitmap != request.sourceBitmap) {
                bitmap = this.bitmap;
                bitmap.recycle();
            }

            ocr.publish(request, null);
        }

        return UnitValue.INSTANCE;
    }
}
