package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.EditText;

import by.pelrerio.app.GoogleOcr;
import by.pelrerio.app.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Recognises a form photo: on the app executor it reads the vehicle card's odometer (for odometer
 * photos), decodes the photo and hashes it; on the main thread it starts the form's GoogleOcr, which
 * hands the result back to deliver, and so to the form.
 */
public final class RecognitionTask implements Runnable, ActionHandler {
    public final boolean isExpense;
    public final String vehicleId;
    public final MainActivity activity;
    public final String shiftId;
    public final BooleanHolder closed;
    public final int generation;
    public final int requestId;
    public final IntHolder requestCounter;
    public final Tenant tenant;
    public final CursorHolder recognitionContext;
    public final File photoFile;
    public final BooleanHolder busy;
    public final CursorHolder recognizedValue;
    public final CursorHolder source;
    public final BooleanHolder manualEntry;
    public final TintedTextView status;
    public final EditText input;
    public final CursorHolder manualContainer;
    public final String field;
    public final CursorHolder recognizedLabel;
    public final CursorHolder retakeButton;
    public final LinkedHashMap inputs;

    public RecognitionTask(boolean isExpense, String vehicleId, MainActivity activity, String shiftId,
            BooleanHolder closed, int generation, int requestId, IntHolder requestCounter, Tenant tenant,
            CursorHolder recognitionContext, File photoFile, BooleanHolder busy, CursorHolder recognizedValue,
            CursorHolder source, BooleanHolder manualEntry, TintedTextView status, EditText input,
            CursorHolder manualContainer, String field, CursorHolder recognizedLabel, CursorHolder retakeButton,
            LinkedHashMap inputs) {
        this.isExpense = isExpense;
        this.vehicleId = vehicleId;
        this.activity = activity;
        this.shiftId = shiftId;
        this.closed = closed;
        this.generation = generation;
        this.requestId = requestId;
        this.requestCounter = requestCounter;
        this.tenant = tenant;
        this.recognitionContext = recognitionContext;
        this.photoFile = photoFile;
        this.busy = busy;
        this.recognizedValue = recognizedValue;
        this.source = source;
        this.manualEntry = manualEntry;
        this.status = status;
        this.input = input;
        this.manualContainer = manualContainer;
        this.field = field;
        this.recognizedLabel = recognizedLabel;
        this.retakeButton = retakeButton;
        this.inputs = inputs;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        try {
            BigDecimal baseline = isExpense ? BigDecimal.ZERO : readBaseline();
            PhotoRecord photo = new PhotoRecord(photoFile, sha256(photoFile), isExpense, baseline);
            bitmap = ImageUtils.loadScaledBitmap(photoFile, 2400, 5_000_000L);
            Bitmap loaded = bitmap;
            activity.runOnUiThread(() -> begin(photo, loaded));
        } catch (Exception | OutOfMemoryError e) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            Log.w("PelreRioPhoto", "ocr_prepare_failed:" + e.getClass().getSimpleName());
            ResultMessage failed = new ResultMessage(null, isExpense
                    ? "Не удалось прочитать фото. Введите итоговую сумму с фото чека."
                    : "Не удалось прочитать фото. Введите общий пробег с фото; его проверят в вашем парке.", "[]", "manual");
            activity.runOnUiThread(() -> deliver(failed));
        }
    }

    // The odometer value of the vehicle card; zero when the card has none or cannot be read.
    public final BigDecimal readBaseline() {
        if (vehicleId.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            JSONObject response = ApiClient.getWithDefaults(activity.api(), "vehicles/".concat(vehicleId), null, 6);
            JSONObject vehicle = response.optJSONObject("vehicle");
            String odometer = (vehicle != null ? vehicle : response).optString("odometer", "");
            return odometer.isEmpty() ? BigDecimal.ZERO : new BigDecimal(odometer);
        } catch (Exception e) {
            Log.w("PelreRioPhoto", "ocr_baseline_unavailable:" + e.getClass().getSimpleName());
            return BigDecimal.ZERO;
        }
    }

    public static String sha256(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // Main thread: the form's recogniser is made on first use and closed with the form.
    public final void begin(PhotoRecord photo, Bitmap bitmap) {
        if (closed.value || requestId != requestCounter.value) {
            bitmap.recycle();
            return;
        }
        GoogleOcr ocr = (GoogleOcr) recognitionContext.value;
        if (ocr == null || ocr.closed) {
            ocr = (GoogleOcr) activity.app().requestQueue.invoke(activity.getApplicationContext());
            recognitionContext.value = ocr;
        }
        ocr.start(new OcrSession(photo, bitmap, this));
    }

    // Main thread: the session's result.
    @Override
    public final Object invoke(Object result) {
        deliver((ResultMessage) result);
        return UnitValue.INSTANCE;
    }

    // Main thread: applied only while the form, its request and the tenant are unchanged.
    public final void deliver(ResultMessage result) {
        ReceiptFormHelper.applyRecognitionResult(closed, activity, generation, requestId, requestCounter, tenant, busy,
                recognizedValue, source, manualEntry, status, input, isExpense, manualContainer, field, recognizedLabel,
                retakeButton, inputs, result);
    }
}
