/*
 * Handles a photo file delivered to a form. A stale delivery only deletes the cached file; a fresh
 * one is stored under a slot in the files map, shown as a preview, reported in statusView and, for
 * some action schemas, passed on to recognition. A delivery is fresh when guard is unset, the
 * activity's generation equals the captured one and the current organization equals the captured
 * tenant. The holders and maps are passed on to ReceiptFormHelper and PhotoRecognitionAction.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.io.File;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class PhotoAttachAction implements ActionHandler {
    /**
     * When set, every delivered file is deleted from the media cache and nothing else happens.
     */
    public final BooleanHolder guard;
    public final MainActivity activity;
    /**
     * Compared with activity.generation at delivery; on a mismatch the file is deleted instead of
     * attached.
     */
    public final int generation;
    public final Tenant tenant;
    public final String fieldKey;
    /**
     * Maps slot names to attached files; under the "file_ids" key it collects several photos,
     * otherwise it keeps one file per fieldKey.
     */
    public final LinkedHashMap files;
    public final CursorHolder removeButton;
    public final LinkedHashMap inputs;
    public final TintedTextView statusView;
    public final LinearLayout previewContainer;
    public final Action action;
    public final CursorHolder resultHolder;
    public final CursorHolder holderA;
    public final CursorHolder holderB;
    public final BooleanHolder flagA;
    public final BooleanHolder flagB;
    public final String fieldName;
    public final CursorHolder holderC;
    public final LinkedHashMap mapC;
    public final CursorHolder holderD;
    public final CursorHolder holderE;
    public final IntHolder indexHolder;
    public final LinkedHashMap mapD;
    public final JSONObject json;
    public final CursorHolder holderF;

    public PhotoAttachAction(int generation, Action action, BooleanHolder guard, BooleanHolder flagA, BooleanHolder flagB, IntHolder indexHolder, CursorHolder removeButton, CursorHolder resultHolder, CursorHolder holderA, CursorHolder holderB, CursorHolder holderC, CursorHolder holderD, CursorHolder holderE, CursorHolder holderF, Tenant tenant, TintedTextView statusView, LinearLayout previewContainer, MainActivity activity, String fieldKey, String fieldName, LinkedHashMap files, LinkedHashMap inputs, LinkedHashMap mapC, LinkedHashMap mapD, JSONObject json) {
        this.guard = guard;
        this.activity = activity;
        this.generation = generation;
        this.tenant = tenant;
        this.fieldKey = fieldKey;
        this.files = files;
        this.removeButton = removeButton;
        this.inputs = inputs;
        this.statusView = statusView;
        this.previewContainer = previewContainer;
        this.action = action;
        this.resultHolder = resultHolder;
        this.holderA = holderA;
        this.holderB = holderB;
        this.flagA = flagA;
        this.flagB = flagB;
        this.fieldName = fieldName;
        this.holderC = holderC;
        this.mapC = mapC;
        this.holderD = holderD;
        this.holderE = holderE;
        this.indexHolder = indexHolder;
        this.mapD = mapD;
        this.json = json;
        this.holderF = holderF;
    }

    @Override
    public final Object invoke(Object o) {
        File file = (File) o;
        // Fails with NullPointerException for a null file, before any check or cleanup runs.
        file.getClass();
        // A result that arrives when cancelled, for another generation or another tenant only deletes the file.
        if (this.guard.value) {
            this.activity.app().getMediaCache().deleteCachedFile(file);
        } else {
            if (this.activity.generation == this.generation) {
                Tenant currentTenant = this.activity.api().getOrganization();
                Tenant savedTenant = this.tenant;
                if (Checks.areEqual(currentTenant, savedTenant)) {
                    boolean isFileIds = this.fieldKey.equals("file_ids");
                    String slot;
                    if (isFileIds) {
                        // Slots for "file_ids" are built from the map size before insertion: with
                        // two files whose slots differ from the new one, the slot is built from 2
                        // and the count shown afterwards is 3. An existing slot is replaced, not
                        // added.
                        slot = Helpers.concat(this.files.size(), "photo_");
                    } else {
                        slot = this.fieldKey;
                    }
                    // Removing first means a replaced photo's old file is deleted from the media
                    // cache rather than left behind.
                    File previousFile = (File) this.files.remove(slot);
                    if (previousFile != null) {
                        this.activity.app().getMediaCache().deleteCachedFile(previousFile);
                    }
                    this.files.put(slot, file);
                    Object removeViewObj = this.removeButton.value;
                    // The remove button must be set before any photo arrives; otherwise
                    // Checks.throwUninitialized is called with its name.
                    if (removeViewObj == null) {
                        Checks.throwUninitialized("removePhoto");
                        throw null;
                    }
                    ((Button) removeViewObj).setVisibility(View.VISIBLE);
                    // Drops the inputs entry for this slot, then clears the form state through
                    // ReceiptFormHelper.
                    this.inputs.remove(slot);
                    ReceiptFormHelper.resetFormState(this.holderA, this.holderB, this.flagA, this.flagB, this.fieldName, this.holderC, this.mapC, this.holderD, this.holderE);
                    // For "file_ids" the text appends the count after insertion, out of three,
                    // built by Helpers.concat.
                    String statusMessage = "Фото прикреплено".concat(this.fieldKey.equals("file_ids") ? Helpers.concat(this.files.size(), ": ", "/3") : "");
                    this.statusView.setText(statusMessage);
                    boolean isFileIdsCheck = this.fieldKey.equals("file_ids");
                    // A single-photo field shows only its latest preview, while "file_ids" keeps
                    // adding thumbnails.
                    if (!isFileIdsCheck) {
                        this.previewContainer.removeAllViews();
                    }
                    // Files detected as PDF get no preview but are still attached and still reach
                    // the schema check below.
                    if (!ImageUtils.detectImageType(file).equals("application/pdf")) {
                        try {
                            Bitmap bitmap = ImageUtils.loadScaledBitmap(file, 900, 810000L);
                            TintedImageView preview = new TintedImageView(this.activity);
                            preview.setImageBitmap(bitmap);
                            preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            preview.setContentDescription("Прикреплённое фото");
                            // Thumbnails for "file_ids" are 80 by 80 dp; other fields get full
                            // width at 180 dp high.
                            this.previewContainer.addView(preview, new LinearLayout.LayoutParams(this.fieldKey.equals("file_ids") ? this.activity.dp(80) : ViewGroup.LayoutParams.MATCH_PARENT, this.activity.dp(!this.fieldKey.equals("file_ids") ? 180 : 80)));
                        } catch (Exception exception) {
                            // A failed preview only changes the status text; the file stays
                            // attached and the steps below still run.
                            this.statusView.setText("Фото прикреплено. Не удалось показать миниатюру.");
                        } catch (OutOfMemoryError oom) {
                            this.statusView.setText("Фото прикреплено. Недостаточно памяти для миниатюры.");
                        }
                    }
                    String schema = this.action.schema;
                    // Because && binds tighter than ||, the "reading" check applies only to
                    // ServiceRequest; Expense and the three shift schemas always qualify.
                    if (Checks.areEqual(schema, "Expense") || CollectionHelpersKt.listOf(new String[]{"OpenShift", "PauseShift", "CloseShift"}).contains(schema) || Checks.areEqual(schema, "ServiceRequest") && this.action.fields.contains("reading")) {
                        PhotoRecognitionAction recognitionAction = new PhotoRecognitionAction(this.files,
                                this.statusView,
                                this.indexHolder,
                                this.flagA,
                                this.holderC,
                                this.action,
                                this.fieldName,
                                this.mapC,
                                this.mapD,
                                this.json,
                                this.activity,
                                this.holderA,
                                this.holderB,
                                this.flagB,
                                this.holderD,
                                this.holderE,
                                this.guard,
                                this.generation,
                                savedTenant,
                                this.holderF);
                        // The recognition action is stored in resultHolder before startRecognition
                        // is called with the same shared state plus the new file.
                        this.resultHolder.value = recognitionAction;
                        ReceiptFormHelper.startRecognition(this.indexHolder,
                                this.flagA,
                                this.holderC,
                                this.action,
                                this.fieldName,
                                this.mapC,
                                this.mapD,
                                this.json,
                                this.activity,
                                this.holderA,
                                this.holderB,
                                this.flagB,
                                this.holderD,
                                this.holderE,
                                this.guard,
                                this.generation,
                                savedTenant,
                                this.holderF,
                                file,
                                this.statusView);
                    }
                } else {
                    // If the organization differs from the captured tenant, the file is discarded.
                    this.activity.app().getMediaCache().deleteCachedFile(file);
                }
            } else {
                this.activity.app().getMediaCache().deleteCachedFile(file);
            }
        }
        // Returns UnitValue.INSTANCE on every path, whether the file was attached or discarded.
        return UnitValue.INSTANCE;
    }
}
