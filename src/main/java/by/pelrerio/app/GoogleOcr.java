package by.pelrerio.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundTask;
import unnamed.BoundingBox;
import unnamed.Callable2;
import unnamed.DisplayDigitReader;
import unnamed.OcrCallback;
import unnamed.OcrLine;
import unnamed.OcrListener;
import unnamed.OcrOptions;
import unnamed.OcrSession;
import unnamed.OcrTask2;
import unnamed.ReceiptTotalsParser;
import unnamed.RegionRequest;
import unnamed.ResultMessage;
import unnamed.SegmentResult;
import unnamed.Task;
import unnamed.TextRecognizer;

/**
 * Text recognition of a form's photos, one instance per form. Each pass prepares a bitmap on the
 * executor (BackgroundTask kind 3), runs the recogniser, and reads the result back: the receipt
 * total at once (processRecognition), the odometer with the seven-segment reader on the executor
 * (OcrTask). publish ends a session and hands its ResultMessage to the form.
 */
public final class GoogleOcr {
    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    // JSON log of the latest recognition results, for support.
    public final File diagnosticsFile;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public TextRecognizer recognizer;
    public boolean closed;
    public boolean running;

    public GoogleOcr(Context context) {
        this.context = context;
        this.diagnosticsFile = new File(context.getFilesDir(), "ocr_diagnostics.json");
    }

    // First pass of a session: the whole photo as it is.
    public final void start(OcrSession session) {
        executor.execute(new BackgroundTask(new OcrOptions(0, null, session.lenient, null, 0, false), session, this, 3));
    }

    public final void runOnMainThread(Callable2 work) {
        mainHandler.post(work::invoke);
    }

    public final void processNext() {
        Runnable next = queue.poll();
        if (next != null) {
            running = true;
            next.run();
        }
    }

    public final void close() {
        closed = true;
        queue.clear();
        if (recognizer != null) {
            recognizer.close();
            recognizer = null;
        }
        executor.shutdown();
    }

    public final void finish(OcrListener listener, List<OcrLine> lines, Throwable error) {
        running = false;
        if (!closed) {
            listener.onResult(lines, error);
        }
        processNext();
    }

    /**
     * Runs the recogniser on bitmap, part of the photo at region (the whole bitmap when null). For
     * a session the result continues in OcrTask2; for an OcrListener it goes to finish. retried
     * marks a pass that may not ask for another one. mask is unused.
     */
    public static void recognize(GoogleOcr ocr, Object target, Bitmap bitmap, int rotation, boolean cropped,
            boolean lenient, BoundingBox region, boolean retried, RegionRequest hint, int attempt, int mask) {
        if (ocr.recognizer == null) {
            ocr.recognizer = TextRecognizer.getClient();
        }
        if (target instanceof OcrSession) {
            OcrSession session = (OcrSession) target;
            BoundingBox frame = region != null ? region : new BoundingBox(0, 0, bitmap.getWidth(), bitmap.getHeight());
            int pass = session.attempts.size();
            try {
                session.attempts.add(new JSONObject().put("pass", pass).put("crop", cropped).put("lenient", lenient)
                        .put("region", frame.left + "," + frame.top + "," + frame.right + "," + frame.bottom));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            Task task = ocr.recognizer.process(bitmap, rotation);
            task.addOnCompleteListener(done -> new OcrTask2(bitmap, ocr, session, done, !session.photo.receipt, rotation,
                    cropped, lenient, null, frame, pass, hint, !retried).invoke());
            return;
        }
        OcrListener listener = (OcrListener) target;
        ocr.recognizer.process(bitmap, rotation).addOnCompleteListener(done -> ocr.finish(listener,
                done.isSuccessful() ? (List<OcrLine>) done.getResult() : null, done.getException()));
    }

    /**
     * Reads the receipt total from the recognised lines. Without one, a second pass runs on a
     * contrast-enhanced copy of the photo; after that the user enters the amount.
     */
    public static void processRecognition(GoogleOcr ocr, OcrSession session, List lines, Bitmap bitmap, int width,
            int height, int rotation, boolean cropped, boolean lenient, OcrCallback callback, BoundingBox region,
            int attempt, int mask) {
        if (bitmap != session.sourceBitmap) {
            bitmap.recycle();
        }
        OcrLine total = ReceiptTotalsParser.findTotalItem(lines);
        try {
            JSONObject pass = session.attempts.get(session.attempts.size() - 1);
            pass.put("lines", lines.size()).put("value", total != null ? total.text : JSONObject.NULL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (total != null) {
            session.result = new ResultMessage(total.text, "Сумма чека распознана. Проверьте её перед отправкой.", "",
                    "google_mlkit");
        } else if (session.attempts.size() < 2 && !ocr.closed) {
            ocr.executor.execute(new BackgroundTask(new OcrOptions(0, "enhanced", false, null, 0, true), session, ocr, 3));
            return;
        }
        ocr.publish(session, null);
    }

    // The region of the bitmap to read a line's digits from: its box with a margin of half its
    // height, kept inside the bitmap (frame).
    public static RegionRequest resolveRegion(BoundingBox crop, BoundingBox frame, OcrSession session,
            RegionRequest request) {
        BoundingBox box = request.box;
        int margin = Math.max(2, box.height() / 2);
        BoundingBox padded = new BoundingBox(Math.max(frame.left, box.left - margin), Math.max(frame.top, box.top - margin),
                Math.min(frame.right, box.right + margin), Math.min(frame.bottom, box.bottom + margin));
        return new RegionRequest(padded, request.angle, request.flip);
    }

    // Reads the digits of one line word by word: the longest word with digits, when the whole
    // line gives no reading.
    public static SegmentResult cropLocalSegment(Bitmap bitmap, OcrLine line, RegionRequest request) {
        OcrLine best = null;
        int bestDigits = 0;
        for (Object element : line.elements) {
            OcrLine word = (OcrLine) element;
            int digits = 0;
            for (int i = 0; i < word.text.length(); i++) {
                if (Character.isDigit(word.text.charAt(i))) {
                    digits++;
                }
            }
            if (word.box != null && digits > bestDigits) {
                best = word;
                bestDigits = digits;
            }
        }
        if (best == null || best.box.equals(line.box)) {
            return null;
        }
        BoundingBox frame = new BoundingBox(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RegionRequest region = resolveRegion(null, frame, null, new RegionRequest(best.box, request.angle, request.flip));
        return DisplayDigitReader.readDigitsWithRetries(bitmap, region.box, region.flip, region.angle, true);
    }

    /**
     * Ends a session: the result found, else the single local reading, else a request to enter the
     * value by hand. The result is logged to diagnosticsFile and handed to the form.
     */
    public final void publish(OcrSession session, Throwable error) {
        if (session.finished) {
            return;
        }
        session.finished = true;
        session.sourceBitmap.recycle();
        if (closed) {
            return;
        }
        boolean receipt = session.photo.receipt;
        ResultMessage message = session.result;
        if (message == null && session.segmentKeys.size() == 1) {
            String reading = session.segmentKeys.iterator().next();
            message = new ResultMessage(reading, "Общий пробег распознан. Фото сохраняется для проверки.", "",
                    session.sources.getOrDefault(reading, "local_segments"));
        }
        if (message == null && error != null) {
            message = new ResultMessage(null, receipt ? "Не удалось распознать фото. Введите итоговую сумму с фото чека."
                    : "Не удалось распознать фото. Введите общий пробег с фото; его проверят в вашем парке.", "",
                    "google_mlkit");
        }
        if (message == null) {
            message = new ResultMessage(null, receipt ? "Итог на фото чека не найден. Введите итоговую сумму с фото чека."
                    : "Не удалось уверенно определить общий пробег. Фото сохранено. Введите число с фото; его проверят в вашем парке. Переснимать не нужно.",
                    "", "google_mlkit");
        }
        message = new ResultMessage(message.value, message.displayText, session.passesJson(), message.source);
        executor.execute(new BackgroundTask(this, session.photo, message, 4));
        session.listener.invoke(message);
    }
}
