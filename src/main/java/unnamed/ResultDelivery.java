package unnamed;

import android.graphics.Bitmap;

import by.pelrerio.app.GoogleOcr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes what OcrTask found on an odometer photo back to the main thread: a local seven-segment
 * reading is recorded in the session; otherwise the OCR verdict is kept and, when OcrTask chose a
 * tighter display region, one more pass runs on it; then the session is published.
 */
public final class ResultDelivery implements Callable2 {
    public final GoogleOcr ocr;
    public final CursorHolder errorHolder;
    public final Bitmap bitmap;
    public final OcrSession session;
    public final CursorHolder retryRegion;
    public final BooleanHolder ambiguous;
    public final Task task;
    public final int width;
    public final int height;
    public final int rotation;
    public final boolean cropped;
    public final boolean lenient;
    public final OcrCallback callback;
    public final CursorHolder segmentHolder;
    public final BoundingBox region;
    public final CursorHolder retryHint;
    public final CursorHolder verdict;

    public ResultDelivery(GoogleOcr ocr, CursorHolder errorHolder, Bitmap bitmap, OcrSession session,
            CursorHolder retryRegion, BooleanHolder ambiguous, Task task, int width, int height, int rotation,
            boolean cropped, boolean lenient, OcrCallback callback, CursorHolder segmentHolder, BoundingBox region,
            CursorHolder retryHint, CursorHolder verdict) {
        this.ocr = ocr;
        this.errorHolder = errorHolder;
        this.bitmap = bitmap;
        this.session = session;
        this.retryRegion = retryRegion;
        this.ambiguous = ambiguous;
        this.task = task;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.cropped = cropped;
        this.lenient = lenient;
        this.callback = callback;
        this.segmentHolder = segmentHolder;
        this.region = region;
        this.retryHint = retryHint;
        this.verdict = verdict;
    }

    @Override
    public final Object invoke() {
        if (bitmap != session.sourceBitmap) {
            bitmap.recycle();
        }
        if (ocr.closed) {
            ocr.publish(session, null);
            return UnitValue.INSTANCE;
        }
        Throwable error = (Throwable) errorHolder.value;
        if (error != null) {
            ocr.publish(session, error);
            return UnitValue.INSTANCE;
        }
        SegmentResult segment = (SegmentResult) segmentHolder.value;
        ResultMessage message = (ResultMessage) verdict.value;
        try {
            JSONObject pass = session.attempts.get(session.attempts.size() - 1);
            pass.put("local_segments", segment != null ? segment.text : JSONObject.NULL)
                    .put("value", message != null && message.value != null ? message.value : JSONObject.NULL);
            if (segment != null) {
                session.segments.put(new JSONObject().put("local_segments", segment.text).put("levels", segment.levels)
                        .put("spread", segment.spread).put("scales", segment.scales));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (segment != null) {
            session.segmentKeys.add(segment.text);
            session.sources.putIfAbsent(segment.text, "local_segments");
            if (segment.box != null && region != null) {
                BoundingBox frame = new BoundingBox(0, 0, width, height);
                session.candidates.add(new RegionCandidate(
                        new RegionRequest(segment.box, segment.text.length(), false).adjustTo(frame, region), segment.text));
            }
            // Differing readings: the user has to enter the value by hand.
            if (ambiguous.value || session.segmentKeys.size() > 1) {
                session.partial = true;
                session.result = new ResultMessage(null, "Результаты чтения общего пробега расходятся. Фото сохранено — введите число с фото; его проверят в вашем парке.", "", "google_mlkit");
            }
            ocr.publish(session, null);
            return UnitValue.INSTANCE;
        }
        if (message != null) {
            session.result = message;
        }
        BoundingBox retry = (BoundingBox) retryRegion.value;
        Bitmap source = session.sourceBitmap;
        if (retry != null) {
            BoundingBox clamped = new BoundingBox(Math.max(0, retry.left), Math.max(0, retry.top),
                    Math.min(source.getWidth(), retry.right), Math.min(source.getHeight(), retry.bottom));
            if (clamped.width() > 0 && clamped.height() > 0) {
                Bitmap crop = Bitmap.createBitmap(source, clamped.left, clamped.top, clamped.width(), clamped.height());
                RegionRequest hint = (RegionRequest) retryHint.value;
                BoundingBox cropFrame = new BoundingBox(0, 0, clamped.width(), clamped.height());
                GoogleOcr.recognize(ocr, session, crop, rotation, true, lenient, clamped, true,
                        hint != null ? hint.resolve(clamped, cropFrame) : null, session.attempts.size(), 0);
                return UnitValue.INSTANCE;
            }
        }
        ocr.publish(session, null);
        return UnitValue.INSTANCE;
    }
}
