/*
 * Validates a form submission and, if every check passes, builds a JSON payload and queues it for
 * asynchronous sending. First it rejects the submission if the active organization has changed, if
 * photo recognition is still running, or if a required photo is missing. The payload starts from
 * saved values limited to schema keys, and live field providers then override those values.
 * Schema-specific checks follow, then a capture_source marker and a snapshot of the form values.
 * Both are handed to runAsync. Any exception along the way is shown through the activity, and
 * nothing is queued in that case.
 */
package unnamed;

import by.pelrerio.app.MainActivity;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FormPayloadSubmitter implements Callable2 {
    public final Tenant form;
    public final MainActivity activity;
    /**
     * True while a photo is still being recognized, and submission is blocked during that time.
     */
    public final BooleanHolder photoResult;
    public final boolean photoMode;
    public final String photoKind;
    public final LinkedHashMap formValues;
    public final JSONObject schema;
    public final LinkedHashMap fieldProviders;
    public final Action requestInfo;
    public final JSONObject savedValues;
    /**
     * Holds the recognized value as a String, which is compared numerically against the entered
     * amount or reading.
     */
    public final CursorHolder captureSource;
    public final CursorHolder defaultSource;
    public final Set requiredFields;
    public final LinkedHashMap extraFields;
    public final CursorHolder callback;

    public FormPayloadSubmitter(Tenant form, MainActivity activity, BooleanHolder photoResult, boolean photoMode, String photoKind, LinkedHashMap formValues, JSONObject schema, LinkedHashMap fieldProviders, Action requestInfo, JSONObject savedValues, CursorHolder captureSource, CursorHolder defaultSource, Set requiredFields, LinkedHashMap extraFields, CursorHolder callback) {
        this.form = form;
        this.activity = activity;
        this.photoResult = photoResult;
        this.photoMode = photoMode;
        this.photoKind = photoKind;
        this.formValues = formValues;
        this.schema = schema;
        this.fieldProviders = fieldProviders;
        this.requestInfo = requestInfo;
        this.savedValues = savedValues;
        this.captureSource = captureSource;
        this.defaultSource = defaultSource;
        this.requiredFields = requiredFields;
        this.extraFields = extraFields;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Tenant tenant = this.form;
        MainActivity mainActivity = this.activity;
        try {
            // The form was opened for one tenant, so if the activity's current organization
            // differs, the submission is refused rather than sent under the wrong organization.
            if (!Checks.areEqual(tenant, mainActivity.api().getOrganization())) {
                throw new ValidationException(0, "validation", "Организация изменилась. Откройте форму заново.");
            }
            if (this.photoResult.value) {
                throw new ValidationException(0, "validation", "Распознаём фотографию. Дождитесь результата.");
            }
            // Only applies in photo mode with a known kind: kind "amount" gets the receipt
            // message, and any other kind gets the mileage message.
            if (this.photoMode && this.photoKind != null && this.formValues.get("file_id") == null) {
                throw new ValidationException(0, "validation", this.photoKind.equals("amount") ? "Сначала сфотографируйте чек." : "Сначала сфотографируйте пробег.");
            }
            JSONObject payload = new JSONObject();
            // Only keys declared in the schema are copied from the saved values, so saved entries
            // outside the schema never reach the payload.
            Iterator<String> schemaKeys = this.schema.keys();
            while (schemaKeys.hasNext()) {
                String key = schemaKeys.next();
                if (this.savedValues.has(key)) {
                    payload.put(key, this.savedValues.get(key));
                }
            }
            // Providers run in map insertion order, and their results override the saved values
            // copied above.
            for (Object item : this.fieldProviders.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String fieldName = (String) entry.getKey();
                Object value = ((Callable2) entry.getValue()).invoke();
                // A null value fails only for a required field that is absent from formValues
                // entirely, so a key present with a null value passes.
                if (value == null && this.requiredFields.contains(fieldName) && !this.formValues.containsKey(fieldName)) {
                    throw new ValidationException(0, "validation", "Заполните поле «" + this.activity.label(fieldName) + "");
                }
                if (value != null) {
                    payload.put(fieldName, value);
                } else {
                    // Fields whose schema allows null are sent as an explicit null
                    JSONArray anyOf = JsonUtils.getObject(fieldName, this.schema).optJSONArray("anyOf");
                    String anyOfText = anyOf == null ? null : anyOf.toString();
                    // For example, anyOf [{"type":"string"},{"type":"null"}] contains "null" and
                    // yields JSONObject.NULL. Without a nullable anyOf, the key is removed, which
                    // also drops any saved value copied earlier.
                    if (anyOfText == null || !StringUtils.contains(anyOfText, "\"null\"", false)) {
                        payload.remove(fieldName);
                    } else {
                        payload.put(fieldName, JSONObject.NULL);
                    }
                }
            }
            // These four schemas always need an attached file_id, regardless of photo mode.
            if (CollectionHelpersKt.listOf(new String[]{"Expense", "OpenShift", "PauseShift", "CloseShift"}).contains(this.requestInfo.schema) && this.formValues.get("file_id") == null) {
                throw new ValidationException(0, "validation", "Прикрепите фотографию.");
            }
            // A ServiceRequest needs a mileage photo only when the saved values carry a non-empty
            // shift_id.
            if (Checks.areEqual(this.requestInfo.schema, "ServiceRequest") && !JsonUtils.getString("shift_id", this.savedValues).isEmpty() && this.formValues.get("file_id") == null) {
                throw new ValidationException(0, "validation", "Прикрепите фото пробега.");
            }
            // A Document needs at least one of vehicle_id or driver_id in the final payload.
            if (Checks.areEqual(this.requestInfo.schema, "Document") && JsonUtils.getString("vehicle_id", payload).length() == 0 && JsonUtils.getString("driver_id", payload).length() == 0) {
                throw new ValidationException(0, "validation", "Выберите автомобиль или водителя.");
            }
            String enteredValue = JsonUtils.getString(Checks.areEqual(this.requestInfo.schema, "Expense") ? "amount" : "reading", payload);
            // capture_source is written only when the schema declares it, and it becomes "manual"
            // when nothing was recognized.
            if (this.schema.has("capture_source")) {
                Object recognizedValue = this.captureSource.value;
                if (recognizedValue == null) {
                    payload.put("capture_source", "manual");
                } else {
                    // The recognized source is kept only while the entered value still equals the recognized one
                    Object matches;
                    try {
                        // For example, entered "12.50" against recognized "12.5" compares equal
                        // and keeps the default source, while "13" gives "manual". A non-numeric
                        // entry throws here, becomes an ErrorResult and is treated as a mismatch.
                        BigDecimal entered = new BigDecimal(enteredValue);
                        matches = Boolean.valueOf(entered.compareTo(new BigDecimal((String) recognizedValue)) == 0);
                    } catch (Throwable error) {
                        matches = new ErrorResult(error);
                    }
                    if (matches instanceof ErrorResult) {
                        matches = Boolean.FALSE;
                    }
                    payload.put("capture_source", ((Boolean) matches).booleanValue() ? (String) this.defaultSource.value : "manual");
                }
            }
            // The entries are copied so the queued request sees the values as they were at submit
            // time. Size 0 maps to the empty map, size 1 maps to a singleton map, and larger sizes
            // get a new LinkedHashMap.
            Map valuesSnapshot = this.formValues;
            switch (valuesSnapshot.size()) {
                case 0:
                    valuesSnapshot = EmptyMap.INSTANCE;
                    break;
                case 1:
                    Map.Entry single = (Map.Entry) valuesSnapshot.entrySet().iterator().next();
                    valuesSnapshot = Collections.singletonMap(single.getKey(), single.getValue());
                    break;
                default:
                    valuesSnapshot = new LinkedHashMap(valuesSnapshot);
                    break;
            }
            this.activity.runAsync(new SubmitRequest(this.form, this.activity, valuesSnapshot, this.extraFields, this.requestInfo, payload, this.requiredFields, this.callback), new ScreenActionHandler(this.activity, this.requestInfo, this.form, 3));
        } catch (Exception e) {
            this.activity.showError(e);
        }
        // Returns UnitValue whether or not the submission was queued.
        return UnitValue.INSTANCE;
    }
}
