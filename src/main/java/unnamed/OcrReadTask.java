package unnamed;

import android.graphics.Bitmap;

import by.pelrerio.app.GoogleOcr;

import org.json.JSONObject;

public final class OcrReadTask implements Callable2 {

    public final CursorHolder bitmapRef;
    public final GoogleOcr ocr;
    public final OcrSession session;
    public final CursorHolder errorRef;
    public final CursorHolder segmentRef;
    public final Integer startIndex;
    public final BoundingBox box;
    public final IntHolder indexStepRef;
    public final IntHolder cropWidthRef;
    public final BooleanHolder cropHeightRef;
    public final int viewWidth;
    public final int viewHeight;
    public final int viewRotation;

    public OcrReadTask(CursorHolder bitmapRef, GoogleOcr ocr, OcrSession session, CursorHolder errorRef, CursorHolder segmentRef, Integer startIndex, BoundingBox box, IntHolder indexStepRef, IntHolder cropWidthRef, BooleanHolder cropHeightRef, int viewWidth, int viewHeight, int viewRotation) {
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
    public final Object invoke() {
        try {
            Bitmap bitmap = (Bitmap) this.bitmapRef.value;
            GoogleOcr googleOcr = this.ocr;
            if (googleOcr.closed) {
                OcrSession ocrSession = this.session;
                if (bitmap != ocrSession.sourceBitmap && bitmap != null) {
                    bitmap.recycle();
                }
                googleOcr.publish(ocrSession, null);
                return UnitValue.INSTANCE;
            } else if (bitmap == null) {
                OcrSession ocrSession2 = this.session;
                googleOcr.publish(ocrSession2, (Throwable) this.errorRef.value);
                return UnitValue.INSTANCE;
            } else {
                Object obj = this.segmentRef.value;
                if (obj != null) {
                    SegmentResult segmentResult = (SegmentResult) obj;
                    String str = segmentResult.text;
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
                    return UnitValue.INSTANCE;
                }
                OcrSession ocrSession5 = this.session;
                int intValue = this.startIndex.intValue();
                GoogleOcr.recognize(googleOcr, ocrSession5, bitmap, intValue, this.box != null, false, this.box != null ? new RegionRequest(this.box, this.cropWidthRef.value, this.cropHeightRef.value).crop(this.viewWidth, this.viewHeight, this.viewRotation).region : null, false, null, this.startIndex.intValue() + this.indexStepRef.value, 432);
                return UnitValue.INSTANCE;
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
