package unnamed;

import android.graphics.Bitmap;

import by.pelrerio.app.GoogleOcr;

import org.json.JSONObject;

public final class OcrReadTask implements aq {

    public final h80 bitmapRef;
    public final GoogleOcr ocr;
    public final OcrSession session;
    public final h80 errorRef;
    public final h80 segmentRef;
    public final Integer startIndex;
    public final BoundingBox box;
    public final g80 indexStepRef;
    public final g80 cropWidthRef;
    public final f80 cropHeightRef;
    public final int viewWidth;
    public final int viewHeight;
    public final int viewRotation;

    public OcrReadTask(h80 bitmapRef, GoogleOcr ocr, OcrSession session, h80 errorRef, h80 segmentRef, Integer startIndex, BoundingBox box, g80 indexStepRef, g80 cropWidthRef, f80 cropHeightRef, int viewWidth, int viewHeight, int viewRotation) {
        this.bitmapRef = bitmapRef;
        this.ocr = ocr;
        this.session = session;
        this.errorRef = errorRef;
        this.segmentRef = segmentRef;
        this.startIndex = startIndex;
        this.box = box;
        this.indexStepRef = indexStepRef;
        this.cropWidthRef = cropWidthRef;
        this.cropHeightRef = cropHeightRef;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.viewRotation = viewRotation;
    }

    @Override
    public final Object a() {
        try {
            Bitmap bitmap = (Bitmap) this.bitmapRef.c;
            GoogleOcr googleOcr = this.ocr;
            if (googleOcr.closed) {
                OcrSession ocrSession = this.session;
                if (bitmap != ocrSession.sourceBitmap && bitmap != null) {
                    bitmap.recycle();
                }
                googleOcr.publish(ocrSession, null);
                return qh0.a;
            } else if (bitmap == null) {
                OcrSession ocrSession2 = this.session;
                googleOcr.publish(ocrSession2, (Throwable) this.errorRef.c);
                return qh0.a;
            } else {
                Object obj = this.segmentRef.c;
                if (obj != null) {
                    SegmentResult segmentResult = (SegmentResult) obj;
                    String str = segmentResult.name;
                    bitmap.recycle();
                    OcrSession ocrSession3 = this.session;
                    ocrSession3.segments.put(new JSONObject().put("local_segments", str).put("levels", segmentResult.levels).put("spread", segmentResult.spread).put("scales", segmentResult.scales));
                    ocrSession3.segmentKeys.add(str);
                    ocrSession3.sources.putIfAbsent(str, "local_segments");
                    // Differing readings: the user has to enter the value by hand.
                    if (ocrSession3.segmentKeys.size() > 1) {
                        ocrSession3.partial = true;
                        ocrSession3.result = new ResultMessage(null, "Результаты чтения общего пробега расходятся. Фото сохранено — введите число с фото; его проверят в вашем парке.", "", "google_mlkit");
                    }
                    googleOcr.publish(ocrSession3, null);
                    return qh0.a;
                }
                OcrSession ocrSession5 = this.session;
                int intValue = this.startIndex.intValue();
                GoogleOcr.startRecognition(googleOcr, ocrSession5, bitmap, intValue, this.box != null, false, this.box != null ? new RegionCropper(this.box, this.cropWidthRef.c, this.cropHeightRef.c).crop(this.viewWidth, this.viewHeight, this.viewRotation).region : null, false, null, this.startIndex.intValue() + this.indexStepRef.c, 432);
                return qh0.a;
            }
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
