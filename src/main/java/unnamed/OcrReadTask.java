/*
 * Runs one step of an OCR read for a session. Depending on whether the GoogleOcr is closed,
 * whether a bitmap exists and whether a segment result is already known, it publishes the session,
 * records that segment result, or passes the bitmap to GoogleOcr.recognize for the next pass. The
 * holders are read when invoke runs, not when the task is built, so values stored into them in
 * between are the ones used. Every path returns UnitValue.INSTANCE, and any Throwable leaves
 * unwrapped.
 */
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
            // On a closed GoogleOcr the read ends with no error, and the session's own
            // sourceBitmap is left unrecycled.
            if (this.ocr.closed) {
                if (bitmap != this.session.sourceBitmap && bitmap != null) {
                    bitmap.recycle();
                }
                this.ocr.publish(this.session, null);
                return UnitValue.INSTANCE;
            } else if (bitmap == null) {
                // Without a bitmap the session is published with whatever Throwable errorRef
                // holds, null included.
                this.ocr.publish(this.session, (Throwable) this.errorRef.value);
                return UnitValue.INSTANCE;
            } else {
                Object obj = this.segmentRef.value;
                if (obj != null) {
                    SegmentResult segmentResult = (SegmentResult) obj;
                    String str = segmentResult.text;
                    bitmap.recycle();
                    // Each segment result adds one JSON object with its text, levels, spread and
                    // scales. sources keeps the first source recorded for a text, so a repeated
                    // text stays mapped to its earlier source. The size check below follows the
                    // add, so it counts the text just stored.
                    this.session.segments.put(new JSONObject().put("local_segments", str).put("levels", segmentResult.levels).put("spread", segmentResult.spread).put("scales", segmentResult.scales));
                    this.session.segmentKeys.add(str);
                    this.session.sources.putIfAbsent(str, "local_segments");
                    // Differing readings: the user has to enter the value by hand.
                    if (this.session.segmentKeys.size() > 1) {
                        this.session.partial = true;
                        this.session.result = new ResultMessage(null, "Результаты чтения общего пробега расходятся. Фото сохранено — введите число с фото; его проверят в вашем парке.", "", "google_mlkit");
                    }
                    this.ocr.publish(this.session, null);
                    return UnitValue.INSTANCE;
                }
                int intValue = this.startIndex.intValue();
                // Recognition starts at startIndex and is given startIndex plus indexStepRef.value
                // as the next index, so start 2 with step 3 gives 5. A crop region is computed
                // from box and the view size and rotation only when box is set; otherwise null is
                // passed. startIndex is unboxed only on this path, so a null startIndex fails here
                // alone.
                GoogleOcr.recognize(this.ocr, this.session, bitmap, intValue, this.box != null, false, this.box != null ? new RegionRequest(this.box, this.cropWidthRef.value, this.cropHeightRef.value).crop(this.viewWidth, this.viewHeight, this.viewRotation).region : null, false, null, this.startIndex.intValue() + this.indexStepRef.value, 432);
                return UnitValue.INSTANCE;
            }
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so a checked exception such as a
        // JSONException from JSONObject.put passes without a throws clause; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
