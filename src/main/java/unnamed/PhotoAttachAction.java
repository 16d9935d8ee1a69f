package unnamed;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.io.File;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class PhotoAttachAction implements ActionHandler {
    public final BooleanHolder guard;
    public final MainActivity activity;
    public final int generation;
    public final Tenant tenant;
    public final String fieldKey;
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
        file.getClass();
        BooleanHolder guardHolder = this.guard;
        boolean guardValue = guardHolder.value;
        MainActivity mainActivity = this.activity;
        // A result that arrives when cancelled, for another generation or another tenant only deletes the file.
        if (guardValue) {
            mainActivity.app().getMediaCache().deleteCachedFile(file);
        } else {
            int currentMode = mainActivity.generation;
            int expectedGeneration = this.generation;
            if (currentMode == expectedGeneration) {
                Tenant currentTenant = mainActivity.api().getOrganization();
                Tenant savedTenant = this.tenant;
                if (Checks.areEqual(currentTenant, savedTenant)) {
                    String fieldKey = this.fieldKey;
                    boolean isFileIds = fieldKey.equals("file_ids");
                    LinkedHashMap files = this.files;
                    String slot;
                    if (isFileIds) {
                        slot = Helpers.concat(files.size(), "photo_");
                    } else {
                        slot = fieldKey;
                    }
                    File previousFile = (File) files.remove(slot);
                    if (previousFile != null) {
                        mainActivity.app().getMediaCache().deleteCachedFile(previousFile);
                    }
                    files.put(slot, file);
                    Object removeViewObj = this.removeButton.value;
                    if (removeViewObj == null) {
                        Checks.throwUninitialized("removePhoto");
                        throw null;
                    }
                    ((Button) removeViewObj).setVisibility(0);
                    this.inputs.remove(slot);
                    CursorHolder holderA = this.holderA;
                    CursorHolder holderB = this.holderB;
                    BooleanHolder flagA = this.flagA;
                    BooleanHolder flagB = this.flagB;
                    String fieldName = this.fieldName;
                    CursorHolder holderC = this.holderC;
                    LinkedHashMap mapC = this.mapC;
                    CursorHolder holderD = this.holderD;
                    CursorHolder holderE = this.holderE;
                    ReceiptFormHelper.resetFormState(holderA, holderB, flagA, flagB, fieldName, holderC, mapC, holderD, holderE);
                    String statusMessage = "Фото прикреплено".concat(fieldKey.equals("file_ids") ? Helpers.concat(files.size(), ": ", "/3") : "");
                    TintedTextView statusView = this.statusView;
                    statusView.setText(statusMessage);
                    boolean isFileIdsCheck = fieldKey.equals("file_ids");
                    ViewGroup container = this.previewContainer;
                    if (!isFileIdsCheck) {
                        container.removeAllViews();
                    }
                    if (!ImageUtils.detectImageType(file).equals("application/pdf")) {
                        try {
                            Bitmap bitmap = ImageUtils.loadScaledBitmap(file, 900, 810000L);
                            TintedImageView preview = new TintedImageView(mainActivity);
                            preview.setImageBitmap(bitmap);
                            preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            preview.setContentDescription("Прикреплённое фото");
                            container.addView(preview, new LinearLayout.LayoutParams(fieldKey.equals("file_ids") ? mainActivity.dp(80) : -1, mainActivity.dp(!fieldKey.equals("file_ids") ? 180 : 80)));
                        } catch (Exception exception) {
                            statusView.setText("Фото прикреплено. Не удалось показать миниатюру.");
                        } catch (OutOfMemoryError oom) {
                            statusView.setText("Фото прикреплено. Недостаточно памяти для миниатюры.");
                        }
                    }
                    Action action = this.action;
                    String schema = action.schema;
                    if (Checks.areEqual(schema, "Expense") || CollectionHelpersKt.listOf(new String[]{"OpenShift", "PauseShift", "CloseShift"}).contains(schema) || Checks.areEqual(schema, "ServiceRequest") && action.fields.contains("reading")) {
                        IntHolder indexHolderOut;
                        LinkedHashMap mapDOut;
                        JSONObject jsonOut;
                        MainActivity activityOut;
                        String fieldNameOut;
                        CursorHolder holderOutA;
                        LinkedHashMap mapOut;
                        Action actionOut;
                        CursorHolder holderOutB;
                        TintedTextView statusOut;
                        Tenant tenantOut;
                        BooleanHolder flagOutA;
                        BooleanHolder flagOutB;
                        BooleanHolder flagOutC;
                        int generationOut;
                        CursorHolder holderOutC;
                        CursorHolder holderOutD;
                        PhotoRecognitionAction recognitionAction = new PhotoRecognitionAction(files,
                                statusOut = statusView,
                                indexHolderOut = this.indexHolder,
                                flagOutA = flagA,
                                holderOutA = holderC,
                                actionOut = action,
                                fieldNameOut = fieldName,
                                mapOut = mapC,
                                mapDOut = this.mapD,
                                jsonOut = this.json,
                                activityOut = mainActivity,
                                holderOutC = holderA,
                                holderOutD = holderB,
                                flagOutB = flagB,
                                holderD,
                                holderE,
                                flagOutC = guardHolder,
                                generationOut = expectedGeneration,
                                tenantOut = savedTenant,
                                holderOutB = this.holderF);
                        this.resultHolder.value = recognitionAction;
                        ReceiptFormHelper.startRecognition(indexHolderOut,
                                flagOutA,
                                holderOutA,
                                actionOut,
                                fieldNameOut,
                                mapOut,
                                mapDOut,
                                jsonOut,
                                activityOut,
                                holderOutC,
                                holderOutD,
                                flagOutB,
                                holderD,
                                holderE,
                                flagOutC,
                                generationOut,
                                tenantOut,
                                holderOutB,
                                file,
                                statusOut);
                    }
                } else {
                    mainActivity.app().getMediaCache().deleteCachedFile(file);
                }
            } else {
                mainActivity.app().getMediaCache().deleteCachedFile(file);
            }
        }
        return UnitValue.INSTANCE;
    }
}
