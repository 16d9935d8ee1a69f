package unnamed;

import by.pelrerio.app.MainActivity;

import java.io.File;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * "Повторить распознавание этого фото": recognises the form's latest attached photo again.
 */
public final class PhotoRecognitionAction implements Callable2 {
    public final LinkedHashMap files;
    public final TintedTextView status;
    public final IntHolder requestCounter;
    public final BooleanHolder busy;
    public final CursorHolder retakeButton;
    public final Action action;
    public final String field;
    public final LinkedHashMap inputs;
    public final LinkedHashMap pickers;
    public final JSONObject defaults;
    public final MainActivity activity;
    public final CursorHolder recognizedValue;
    public final CursorHolder source;
    public final BooleanHolder manualEntry;
    public final CursorHolder manualContainer;
    public final CursorHolder recognizedLabel;
    public final BooleanHolder closed;
    public final int generation;
    public final Tenant tenant;
    public final CursorHolder recognitionContext;

    public PhotoRecognitionAction(LinkedHashMap files, TintedTextView status, IntHolder requestCounter, BooleanHolder busy,
            CursorHolder retakeButton, Action action, String field, LinkedHashMap inputs, LinkedHashMap pickers,
            JSONObject defaults, MainActivity activity, CursorHolder recognizedValue, CursorHolder source,
            BooleanHolder manualEntry, CursorHolder manualContainer, CursorHolder recognizedLabel, BooleanHolder closed,
            int generation, Tenant tenant, CursorHolder recognitionContext) {
        this.files = files;
        this.status = status;
        this.requestCounter = requestCounter;
        this.busy = busy;
        this.retakeButton = retakeButton;
        this.action = action;
        this.field = field;
        this.inputs = inputs;
        this.pickers = pickers;
        this.defaults = defaults;
        this.activity = activity;
        this.recognizedValue = recognizedValue;
        this.source = source;
        this.manualEntry = manualEntry;
        this.manualContainer = manualContainer;
        this.recognizedLabel = recognizedLabel;
        this.closed = closed;
        this.generation = generation;
        this.tenant = tenant;
        this.recognitionContext = recognitionContext;
    }

    @Override
    public final Object invoke() {
        File photo = null;
        for (Object file : files.values()) {
            photo = (File) file;
        }
        if (photo != null && !busy.value && !closed.value) {
            ReceiptFormHelper.startRecognition(requestCounter, busy, retakeButton, action, field, inputs, pickers, defaults,
                    activity, recognizedValue, source, manualEntry, manualContainer, recognizedLabel, closed, generation,
                    tenant, recognitionContext, photo, status);
        }
        return UnitValue.INSTANCE;
    }
}
