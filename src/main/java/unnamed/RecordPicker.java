package unnamed;

import by.pelrerio.app.MainActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * "Выбрать" of a record field (vehicle_id, driver_id, shift_id, assignee_id, rule_id,
 * service_request_id): loads the live records of that list, then offers them in ItemChooserDialog.
 * A new vehicle re-runs the recognition of an attached photo (the odometer is checked against
 * the vehicle).
 */
public final class RecordPicker implements Callable2, ActionHandler {
    public final String name;
    public final JSONObject form;
    public final MainActivity activity;
    public final Set requiredFields;
    public final String label;
    public final String[] values;
    public final TintedTextView summary;
    public final LinkedHashMap files;
    public final CursorHolder recognition;

    public RecordPicker(String name, JSONObject form, MainActivity activity, Set requiredFields, String label,
            String[] values, TintedTextView summary, LinkedHashMap files, CursorHolder recognition) {
        this.name = name;
        this.form = form;
        this.activity = activity;
        this.requiredFields = requiredFields;
        this.label = label;
        this.values = values;
        this.summary = summary;
        this.files = files;
        this.recognition = recognition;
    }

    private String path() {
        switch (this.name) {
            case "vehicle_id": return "vehicles";
            case "driver_id": return "drivers";
            case "shift_id": return "shifts";
            case "assignee_id": return "team";
            case "rule_id": return "maintenance/rules";
            default: return "maintenance/requests";
        }
    }

    @Override
    public final Object invoke() {
        Map filters = this.name.equals("shift_id") ? Collections.singletonMap("latest", "true") : Collections.emptyMap();
        this.activity.runAsync(new TaskRunner2(this.activity, path(), filters, 6),
                new ItemChooserDialog(this.requiredFields, this.name, this.activity, this.label, this.values, this.summary,
                        this.files, this));
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object field) {
        // A new vehicle changes what the odometer photo is checked against: recognise it again.
        if ("vehicle_id".equals(field) && this.recognition.value instanceof Callable2) {
            ((Callable2) this.recognition.value).invoke();
        }
        return UnitValue.INSTANCE;
    }
}
