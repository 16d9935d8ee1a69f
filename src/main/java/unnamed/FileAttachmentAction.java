/*
 * Click action that starts attaching a file to a form. For the file_ids key it refuses once three
 * files are already chosen and shows a notice instead. Otherwise it builds a PhotoAttachAction
 * from all of its own state and stores it on the activity as the pending file request. It then
 * opens the camera at once, or, for schemas starting with Document, asks whether to take a photo,
 * pick a photo or pick a PDF. Every path returns the unit value.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class FileAttachmentAction implements Callable2 {
    public final Tenant adapter;
    public final MainActivity activity;
    public final JSONObject json;
    public final LinkedHashMap extras;
    public final LinkedHashMap headers;
    public final String fileKey;
    public final String label;
    public final CursorHolder optionOne;
    public final CursorHolder optionTwo;
    public final CursorHolder optionThree;
    public final CursorHolder primaryOption;
    public final CursorHolder quaternaryOption;
    public final CursorHolder tertiaryOption;
    public final CursorHolder footerOption;
    public final CursorHolder secondaryOption;
    public final LinkedHashMap pickerExtras;
    public final LinkedHashMap selectedFiles;
    public final Action request;
    public final IntHolder pickerConfig;
    public final BooleanHolder onCancel;
    public final BooleanHolder onFailure;
    public final BooleanHolder onSuccess;
    public final LinearLayout container;
    public final int requestCode;
    public final TintedTextView statusView;

    /**
     * Parameters come in the same order that invoke passes to PhotoAttachAction, which differs
     * from the field declaration order; for example, the three boolean holders become onSuccess,
     * onFailure and onCancel.
     */
    public FileAttachmentAction(int i, Action action, BooleanHolder booleanHolder, BooleanHolder booleanHolder2, BooleanHolder booleanHolder3, IntHolder holder, CursorHolder cursorHolder, CursorHolder cursorHolder2, CursorHolder cursorHolder3, CursorHolder cursorHolder4, CursorHolder cursorHolder5, CursorHolder cursorHolder6, CursorHolder cursorHolder7, CursorHolder cursorHolder8, Tenant tenant, TintedTextView tintedTextView, LinearLayout linearLayout, MainActivity mainActivity, String str, String str2, LinkedHashMap linkedHashMap, LinkedHashMap linkedHashMap2, LinkedHashMap linkedHashMap3, LinkedHashMap linkedHashMap4, JSONObject jSONObject) {
        this.requestCode = i;
        this.request = action;
        this.onSuccess = booleanHolder;
        this.onFailure = booleanHolder2;
        this.onCancel = booleanHolder3;
        this.pickerConfig = holder;
        this.primaryOption = cursorHolder;
        this.secondaryOption = cursorHolder2;
        this.tertiaryOption = cursorHolder3;
        this.quaternaryOption = cursorHolder4;
        this.footerOption = cursorHolder5;
        this.optionOne = cursorHolder6;
        this.optionTwo = cursorHolder7;
        this.optionThree = cursorHolder8;
        this.adapter = tenant;
        this.statusView = tintedTextView;
        this.container = linearLayout;
        this.activity = mainActivity;
        this.fileKey = str;
        this.label = str2;
        this.selectedFiles = linkedHashMap;
        this.extras = linkedHashMap2;
        this.headers = linkedHashMap3;
        this.pickerExtras = linkedHashMap4;
        this.json = jSONObject;
    }

    @Override // unnamed.Callable2
    public Object invoke() {
        // The limit applies only to the file_ids key. For example, with three entries already
        // selected, another tap shows the notice and starts nothing.
        if (this.fileKey.equals("file_ids") && this.selectedFiles.size() >= 3) {
            this.statusView.setText("Можно приложить до трёх фото.");
            return UnitValue.INSTANCE;
        }
        boolean document = StringUtils.startsWith(this.request.schema, "Document", false);
        // billable is true only for the exact schemas Expense and ReceiptReplacement, and it is
        // passed to both the camera launch and the choice dialog.
        boolean billable = CollectionHelpersKt.listOf(new String[]{"Expense", "ReceiptReplacement"}).contains(this.request.schema);
        PhotoAttachAction callback = new PhotoAttachAction(this.requestCode, this.request, this.onSuccess, this.onFailure, this.onCancel, this.pickerConfig, this.primaryOption, this.secondaryOption, this.tertiaryOption, this.quaternaryOption, this.footerOption, this.optionOne, this.optionTwo, this.optionThree, this.adapter, this.statusView, this.container, this.activity, this.fileKey, this.label, this.selectedFiles, this.extras, this.headers, this.pickerExtras, this.json);
        // Store the pending attachment request on the activity.
        this.activity.requestGeneration = this.activity.generation;
        this.activity.pendingFileRequest = callback;
        if (!document) {
            // Schemas that do not start with Document skip the choice dialog and go straight to
            // the camera.
            ReceiptFormHelper.launchCamera(this.activity, billable);
            return UnitValue.INSTANCE;
        }
        // The three items are take a photo, choose a photo and choose a PDF;
        // AttachmentChoiceListener handles the pick, and the negative button has no listener, so
        // it only closes the dialog.
        new AlertDialog.Builder(this.activity).setTitle("Прикрепить файл").setItems((CharSequence[]) new String[]{"Сделать фото", "Выбрать фото", "Выбрать PDF"}, new AttachmentChoiceListener(this.activity, billable)).setNegativeButton("", null).show();
        return UnitValue.INSTANCE;
    }
}
