package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

/**
 * Shows the detail of a record once it is loaded. Kind 0 gets the request itself; the others get
 * the detail response, where the record stands under its entity key (vehicle, driver, shift, ...)
 * beside the related lists, or is the response itself.
 */
public final class RecordLayoutHandler implements ActionHandler {
    public final LinearLayout container;
    public final ExpenseCategory category;
    public final MainActivity activity;
    public final int kind;

    public RecordLayoutHandler(LinearLayout container, ExpenseCategory category, MainActivity activity, int kind) {
        this.container = container;
        this.category = category;
        this.activity = activity;
        this.kind = kind;
    }

    public RecordLayoutHandler(ExpenseCategory category, LinearLayout container, MainActivity activity) {
        this(container, category, activity, 2);
    }

    @Override
    public final Object invoke(Object result) {
        JSONObject response = (JSONObject) result;
        if (response == null) {
            return UnitValue.INSTANCE;
        }
        JSONObject record = response;
        if (this.kind != 0) {
            JSONObject wrapped = JsonUtils.getObject(entityKey(this.category), response);
            if (wrapped.length() > 0) {
                record = wrapped;
            }
        }
        RecordViews.renderRecordDetails(this.container, this.category, this.activity, record, response);
        return UnitValue.INSTANCE;
    }

    private static String entityKey(ExpenseCategory category) {
        switch (category.ordinal()) {
            case 1: return "vehicle";
            case 2: return "driver";
            case 3: return "shift";
            case 4: return "expense";
            case 5: return "request";
            case 6: return "task";
            case 7: return "document";
            case 8: return "schedule";
            case 12: return "report";
            default: return "observation";
        }
    }
}
