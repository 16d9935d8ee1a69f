package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import by.pelrerio.app.MainActivity;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * "Убрать фото": drops the attached photos (and their cached files and uploaded ids), clears the
 * previews and the recognition result, and shows the hint again.
 */
public final class PhotoRemover implements Callable2 {
    public final LinkedHashMap files;
    public final MainActivity activity;
    public final LinkedHashMap uploaded;
    public final LinearLayout previews;
    public final IntHolder photoCount;
    public final TextView hint;
    public final CursorHolder removeButton;
    public final CursorHolder recognizedValue;
    public final CursorHolder source;
    public final BooleanHolder recognizing;
    public final BooleanHolder manualEntry;
    public final String focusField;
    public final CursorHolder retakeButton;
    public final LinkedHashMap inputs;
    public final CursorHolder manualContainer;
    public final CursorHolder recognizedLabel;

    public PhotoRemover(LinkedHashMap files, MainActivity activity, LinkedHashMap uploaded, LinearLayout previews,
            IntHolder photoCount, TextView hint, CursorHolder removeButton, CursorHolder recognizedValue,
            CursorHolder source, BooleanHolder recognizing, BooleanHolder manualEntry, String focusField,
            CursorHolder retakeButton, LinkedHashMap inputs, CursorHolder manualContainer, CursorHolder recognizedLabel) {
        this.files = files;
        this.activity = activity;
        this.uploaded = uploaded;
        this.previews = previews;
        this.photoCount = photoCount;
        this.hint = hint;
        this.removeButton = removeButton;
        this.recognizedValue = recognizedValue;
        this.source = source;
        this.recognizing = recognizing;
        this.manualEntry = manualEntry;
        this.focusField = focusField;
        this.retakeButton = retakeButton;
        this.inputs = inputs;
        this.manualContainer = manualContainer;
        this.recognizedLabel = recognizedLabel;
    }

    @Override
    public final Object invoke() {
        for (Object value : this.files.values()) {
            if (value instanceof File) {
                ((File) value).delete();
            } else if (value instanceof Iterable) {
                for (Object file : (Iterable) value) {
                    ((File) file).delete();
                }
            }
        }
        this.files.clear();
        this.uploaded.clear();
        this.previews.removeAllViews();
        this.photoCount.value = 0;
        this.hint.setVisibility(View.VISIBLE);
        Object button = this.removeButton.value;
        if (button != null) {
            ((View) button).setVisibility(View.GONE);
        }
        ReceiptFormHelper.resetFormState(this.recognizedValue, this.source, this.recognizing, this.manualEntry,
                this.focusField, this.retakeButton, this.inputs, this.manualContainer, this.recognizedLabel);
        return UnitValue.INSTANCE;
    }
}
