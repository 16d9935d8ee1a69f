/*
 * Static helpers for a schema-driven form screen and its photo-recognition flow. loadContractForm
 * reads contracts.json from assets, picks the schema named by the action, and passes many freshly
 * created holder objects to TaskFormBuilder, which renders the screen. The recognition helpers
 * share such holders: the recognized value, its source, the busy and manual-entry flags, and the
 * optional views. startRecognition resets them and hands a RecognitionTask to the app executor.
 * applyRecognitionResult writes a ResultMessage back only while it is still current.
 * refreshFormViews derives every view's visibility and enabled state from the holders.
 * launchCamera opens CameraActivity with a fresh temporary photo file.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import by.pelrerio.app.CameraActivity;
import by.pelrerio.app.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public abstract class ReceiptFormHelper {
    // Bit 4 of mask means the selected value was omitted and defaults to "".
    public static TaggedHolder addSpinnerRow(MainActivity activity, String label, List options, String selectedValue, int mask) {
        if ((mask & 4) != 0) {
            selectedValue = "";
        }
        // The label text is added to the content layout before the spinner, so the spinner appears
        // beneath it.
        LinearLayout layout = activity.content();
        MainActivity.addText$default(activity, label, layout, 12, 8);
        Spinner spinner = new Spinner(activity);
        ArrayList labels = new ArrayList(CollectionOps.sizeOrDefault(options));
        Iterator iterator = options.iterator();
        while (iterator.hasNext()) {
            // Each option is a Pair2 whose second item is the text shown to the user and whose
            // first item is the value matched against selectedValue.
            labels.add((String) ((Pair2) iterator.next()).second);
        }
        spinner.setAdapter(new android.widget.ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, labels));
        Iterator iterator2 = options.iterator();
        int index = 0;
        // This finds the position of the first option whose first item equals selectedValue, or -1
        // when none does.
        while (true) {
            if (!iterator2.hasNext()) {
                index = -1;
                break;
            }
            if (Checks.areEqual(((Pair2) iterator2.next()).first, selectedValue)) {
                break;
            }
            index++;
        }
        // When nothing matches, the first option is preselected. For example, selectedValue ""
        // with options keyed "a" and "b" gives index -1, so selection 0 is used.
        spinner.setSelection(index >= 0 ? index : 0);
        layout.addView(spinner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.dp(52)));
        // The caller receives the option list together with the spinner, so the chosen position
        // can be mapped back to a Pair2 value.
        return new TaggedHolder(5, options, spinner);
    }

    /* Loads the contract schema from assets and opens the form screen built from its properties. */
    public static final void loadContractForm(final MainActivity activity, Action action) {
        try {
            String contract = action.schema;
            InputStream stream = activity.getAssets().open("contracts.json");
            InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            String text;
            // If reading fails, the reader is closed with that failure recorded as suppressed and
            // the original error is rethrown. On success it is closed on the next line.
            try {
                text = ReaderUtils.readAll(bufferedReader);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    ResourceCloser.closeWithSuppressed(bufferedReader, error);
                }
            }
            bufferedReader.close();
            JSONObject root = new JSONObject(text);

            JSONObject schema = root.optJSONObject(contract);
            // A contract name missing from the asset file shows an error and returns without
            // opening any screen.
            if (schema == null) {
                activity.showError(new ValidationException(
                        0,
                        "schema",
                        "Обновите приложение: форма недоступна."
                ));
                return;
            }
            JSONObject properties = JsonUtils.getObject("properties", schema);
            Set required = CollectionOps.toSet(JsonUtils.getList("required", schema));
            JSONObject defaults = JsonUtils.copy(action.defaults);

            final LinkedHashMap inputs = new LinkedHashMap();
            final LinkedHashMap pickers = new LinkedHashMap();
            final LinkedHashMap spinnerRows = new LinkedHashMap();
            final LinkedHashMap defaultValues = new LinkedHashMap();
            // These holders are handed by reference to TaskFormBuilder, so its callbacks and the
            // recognition helpers below can share and mutate the same state. shiftId and
            // secondsCopy start as "" and "manual".
            CursorHolder shiftId = new CursorHolder();
            shiftId.value = "";
            CursorHolder fieldToINT = new CursorHolder();
            CursorHolder fieldTOSTRING = new CursorHolder();
            CursorHolder secondsCopy = new CursorHolder();
            secondsCopy.value = "manual";
            BooleanHolder needSend = new BooleanHolder();
            String focus = null;
            // The field to focus is "amount" for Expense. It is "reading" for the three shift
            // contracts, or for ServiceRequest when the action lists a reading field. Otherwise it
            // stays null.
            if (Checks.areEqual(contract, "Expense")) {
                focus = "amount";
            } else if (CollectionHelpersKt.listOf(new String[]{"OpenShift", "PauseShift", "CloseShift"}).contains(contract)
                    || Checks.areEqual(contract, "ServiceRequest") && action.fields.contains("reading")) {
                focus = "reading";
            }

            // The keyboard is shown for Expense and the shift contracts, and for ServiceRequest
            // only when the defaults carry a non-empty shift_id.
            boolean keyboardVisible = CollectionHelpersKt.listOf(new String[]{"Expense", "OpenShift", "PauseShift", "CloseShift"}).contains(contract) || (Checks.areEqual(contract, "ServiceRequest") && JsonUtils.getString("shift_id", defaults).length() > 0);

            BooleanHolder ticket = new BooleanHolder();
            CursorHolder emitButton = new CursorHolder();
            CursorHolder sendButton = new CursorHolder();
            IntHolder route = new IntHolder();
            CursorHolder token = new CursorHolder();
            CursorHolder shortError = new CursorHolder();
            Tenant tenant = activity.api().getOrganization();
            BooleanHolder longError = new BooleanHolder();

            MainActivity.showScreen(activity, action.title, new TaskFormBuilder(activity, action, defaults, inputs, properties, root, required, focus, shortError, sendButton, pickers, spinnerRows, longError, tenant, defaultValues, token, fieldTOSTRING, secondsCopy, needSend, ticket, emitButton, route, fieldToINT, keyboardVisible, shiftId));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * When selected is true, the long button gets an error-colored border over the error color at
     * 0.18 alpha, and the short button gets a divider border with secondary text. When it is
     * false, the long button gets the alternate background with a divider border, and the short
     * button gets a gold border and gold text. The long button's text is always the error color.
     */
    public static final void styleToggleButtons(ActionButton longButton, MainActivity activity, BooleanHolder selected, ActionButton shortButton) {
        int backgroundColor = selected.value ? ThemeColors.withAlpha(ThemeColors.COLOR_ERROR, 0.18f) : ThemeColors.COLOR_BACKGROUND_ALT;
        int borderColor = selected.value ? ThemeColors.COLOR_ERROR : ThemeColors.COLOR_DIVIDER;

        longButton.setBackground(LayoutBuilder.roundedBackground(activity, backgroundColor, 12, borderColor));
        longButton.setTextColor(ThemeColors.COLOR_ERROR);

        borderColor = !selected.value ? ThemeColors.COLOR_ACCENT_GOLD : ThemeColors.COLOR_DIVIDER;

        shortButton.setBackground(LayoutBuilder.roundedBackground(activity, ThemeColors.COLOR_BACKGROUND_ALT, 12, borderColor));
        shortButton.setTextColor(!selected.value ? ThemeColors.COLOR_ACCENT_GOLD : ThemeColors.COLOR_TEXT_SECONDARY);
    }

    public static final void startRecognition(IntHolder requestCounter, BooleanHolder busy, CursorHolder retakeButton, Action action, String field, LinkedHashMap inputs, LinkedHashMap pickers, JSONObject defaults, MainActivity activity, CursorHolder recognizedValue, CursorHolder source, BooleanHolder manualEntry, CursorHolder manualContainer, CursorHolder recognizedLabel, BooleanHolder closed, int generation, Tenant tenant, CursorHolder recognitionContext, File photoFile, TintedTextView status) {
        // Each call takes a new request id. A result whose id no longer equals the counter is
        // ignored by applyRecognitionResult, so only the latest photo wins.
        int requestId = ++requestCounter.value;
        resetFormState(recognizedValue, source, busy, manualEntry, field, retakeButton, inputs, manualContainer, recognizedLabel);
        busy.value = true;
        View button = (Button) retakeButton.value;
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
        // The holders are refreshed with busy already set, so the manual container and recognized
        // label are hidden and the input is disabled while recognition runs.
        refreshFormViews(manualContainer, manualEntry, busy, field, recognizedLabel, recognizedValue, retakeButton, inputs);
        boolean isExpense = Checks.areEqual(action.schema, "Expense");
        String shiftFromPath = null;
        EditText input = field != null ? (EditText) inputs.get(field) : null;

        String vehicleIdValue;
        // A vehicle picker, when present, takes precedence over the defaults, and a null picker
        // value becomes "".
        if (pickers.containsKey("vehicle_id")) {
            Object picked = ((Callable2) pickers.get("vehicle_id")).invoke();
            if (picked != null) {
                vehicleIdValue = picked.toString();
            } else {
                vehicleIdValue = null;
            }
            if (vehicleIdValue == null) {
                vehicleIdValue = "";
            }
        } else {
            vehicleIdValue = JsonUtils.getString("vehicle_id", defaults);
        }

        String shiftIdValue = JsonUtils.getString("shift_id", defaults);
        // Without a shift_id default, the id is taken from a path whose first segment is "shifts".
        // For example, "shifts/42/close" yields "42", while "vehicles/7" yields "".
        if (shiftIdValue.length() == 0) {
            List path = StringUtils.split(action.path, new char[]{'/'});
            if (!Checks.areEqual(CollectionOps.first(path), "shifts")) {
                path = null;
            }
            if (path != null) {
                shiftFromPath = (String) CollectionOps.getOrNull(1, path);
            }
            shiftIdValue = shiftFromPath != null ? shiftFromPath : "";
        }

        status.setText(isExpense ? "Распознавание фото…" : "Проверяем пробег автомобиля…");
        // The task receives every holder and view it needs, so it can later apply the outcome,
        // presumably through applyRecognitionResult.
        activity.app().executor
                .execute(new RecognitionTask(isExpense, vehicleIdValue, activity, shiftIdValue, closed, generation, requestId, requestCounter, tenant, recognitionContext, photoFile, busy, recognizedValue, source, manualEntry, status, input, manualContainer, field, recognizedLabel, retakeButton, inputs));
    }

    public static final void applyRecognitionResult(BooleanHolder closed, MainActivity activity, int generation, int requestId, IntHolder requestCounter, Tenant tenant, BooleanHolder busy, CursorHolder recognizedValue, CursorHolder source, BooleanHolder manualEntry, TintedTextView status, EditText input, boolean isExpense, CursorHolder manualContainer, String field, CursorHolder recognizedLabel, CursorHolder retakeButton, LinkedHashMap inputs, ResultMessage result) {
        // Only applies the result if it still belongs to the current screen, request and tenant.
        if (!closed.value && activity.generation == generation && requestId == requestCounter.value && Checks.areEqual(activity.api().getOrganization(), tenant)) {
            // Clearing busy before refreshFormViews lets the manual container, label and retake
            // button reappear according to the result.
            busy.value = false;
            String value = result.value;
            recognizedValue.value = value;
            // A missing value switches the form to manual entry with source "manual". Otherwise
            // the result's own source is kept.
            source.value = value == null ? "manual" : result.source;
            manualEntry.value = value == null;
            status.setText(result.displayText);
            refreshFormViews(manualContainer, manualEntry, busy, field, recognizedLabel, recognizedValue, retakeButton, inputs);
            String recognized = result.value;
            // A recognized value fills the input. Without one, the input shows an error asking for
            // the total amount or the odometer reading, depending on isExpense.
            if (recognized != null) {
                if (input != null) {
                    input.setText(recognized);
                }
            } else if (input != null) {
                input.setError(isExpense ? "Введите итоговую сумму с фото чека" : "Введите общий пробег с фото");
            }
        }
    }

    /**
     * Every view holder may still be empty, so each is null-checked. The manual container and
     * input are active only when manual entry is on and no recognition is running.
     */
    public static final void refreshFormViews(CursorHolder manualContainer, BooleanHolder manualEntry, BooleanHolder busy, String field, CursorHolder recognizedLabel, CursorHolder recognizedValue, CursorHolder retakeButton, LinkedHashMap inputs) {
        View container = (LinearLayout) manualContainer.value;
        if (container != null) {
            container.setVisibility(manualEntry.value && !busy.value ? View.VISIBLE : View.GONE);
        }
        if (field != null) {
            View input = (EditText) inputs.get(field);
            if (input != null) {
                input.setEnabled(manualEntry.value && !busy.value);
            }
        }
        View label = (TextView) recognizedLabel.value;
        if (label != null) {
            label.setVisibility(recognizedValue.value != null && !busy.value ? View.VISIBLE : View.GONE);
        }
        // Both blocks use the same retakeButton view: it is enabled when not busy and visible only
        // in manual mode while not busy.
        View button = (Button) retakeButton.value;
        if (button != null) {
            button.setEnabled(!busy.value);
        }
        View sameButton = (Button) retakeButton.value;
        if (sameButton != null) {
            sameButton.setVisibility(manualEntry.value && !busy.value ? View.VISIBLE : View.GONE);
        }
        TextView labelView = (TextView) recognizedLabel.value;
        if (labelView != null) {
            String value = (String) recognizedValue.value;
            String text;
            if (value != null) {
                // The label shows a receipt-amount or mileage prefix and a decimal comma. For
                // example, field "amount" with value "12.50" becomes "Сумма чека: 12,50".
                if (Checks.areEqual(field, "amount")) {
                    text = "Сумма чека: " + value.replace('.', ',');
                } else {
                    text = "Пробег: " + value.replace('.', ',');
                }
            } else {
                text = "";
            }
            labelView.setText(text);
        }
    }

    /**
     * Returns the flow to its initial manual state with no value and not busy. It clears the
     * input's text and error, hides the retake button, and then refreshes the views so the
     * container and label become hidden.
     */
    public static final void resetFormState(
            CursorHolder recognizedValue,
            CursorHolder source,
            BooleanHolder busy,
            BooleanHolder manualEntry,
            String field,
            CursorHolder retakeButton,
            LinkedHashMap inputs,
            CursorHolder manualContainer,
            CursorHolder recognizedLabel
    ) {
        recognizedValue.value = null;
        source.value = "manual";
        busy.value = false;
        manualEntry.value = false;

        if (field != null) {
            TextView input = (EditText) inputs.get(field);
            if (input != null) {
                input.setText("");
                input.setError(null);
            }
        }

        View button = (Button) retakeButton.value;
        if (button != null) {
            button.setVisibility(View.GONE);
        }

        refreshFormViews(manualContainer, manualEntry, busy, field, recognizedLabel, recognizedValue, retakeButton, inputs);
    }

    public static final void launchCamera(MainActivity activity, boolean useReceiptMode) {
        try {
            // The file is stored on the activity so the photo can be found after CameraActivity
            // returns.
            File file = activity.app().getMediaCache().createTempFile("jpg");
            file.createNewFile();
            activity.photoFile = file;
            // The authority is the package name plus ".files" and must match the app's
            // FileProvider declaration, or getUriForFile throws and the catch below reports it.
            Uri uri = FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + ".files",
                    file
            );
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("output", uri);
            intent.putExtra("receipt", useReceiptMode);
            // The result comes back to the activity under request code 71.
            activity.startActivityForResult(intent, 71);
        } catch (Exception error) {
            // Only the exception's class name is logged, not its message.
            Log.w("PelreRioPhoto", "camera_prepare_failed:" + error.getClass().getSimpleName());
            activity.showError(new ValidationException(
                    0,
                    "camera",
                    "Не удалось подготовить камеру. Попробуйте ещё раз."
            ));
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
