package unnamed;

import android.graphics.Bitmap;

import by.pelrerio.app.GoogleOcr;

import java.util.List;

public final class OcrTask2 implements aq {

    public OcrTask2(Bitmap bitmap, GoogleOcr ocr, OcrSession request, v12 result, boolean forceSync, int languageFlag, boolean useCache, boolean detectLanguage, OcrCallback callback, BoundingBox executor, int timeoutMs, RegionCropper listener, boolean enhance) {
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

    public final v12 result;

    public final boolean forceSync;

    public final int languageFlag;

    public final boolean useCache;

    public final boolean detectLanguage;

    public final OcrCallback callback;

    public final BoundingBox executor;

    public final int timeoutMs;

    public final RegionCropper listener;

    public final boolean enhance;

    @Override
    public final Object a() {

        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();

        GoogleOcr ocr = this.ocr;
        boolean closed = ocr.closed;
        OcrSession request = this.request;

        Bitmap bitmap;
        if (!closed) {
            v12 result = this.result;
            if (!result.j()) {
                if (this.bitmap != this.request.bitmap) {
                    bitmap = this.bitmap;
                    bitmap.recycle();
                }

                ocr.publish(request, result.g());
            } else {
                boolean forceSync = this.forceSync;
                int languageFlag = this.languageFlag;
                boolean useCache = this.useCache;
                boolean detectLanguage = this.detectLanguage;
                OcrCallback callback = this.callback;
                bitmap = this.bitmap;
                BoundingBox executor = this.executor;

                if (!forceSync) {
                    Object recognized = result.h();
                    recognized.getClass();

                    GoogleOcr.processRecognition(ocr, request, (List) recognized, bitmap, width, height, languageFlag, useCache, detectLanguage, null, executor, timeoutMs, 512);
                } else {
                    RegionCropper listener = this.listener;
                    ocr.executor.execute(new OcrTask(result, width, height, bitmap, request, executor, listener, this.enhance, ocr, languageFlag, useCache, detectLanguage, callback));

                }
            }
        } else {
            bitmap = this.bitmap;
            if (bitmap != request.bitmap) {
                bitmap = this.bitmap;
                bitmap.recycle();
            }

            ocr.publish(request, null);
        }

        return qh0.a;
    }
}
