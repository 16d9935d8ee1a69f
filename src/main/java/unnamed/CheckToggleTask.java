package unnamed;

import android.widget.CheckBox;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

public final class CheckToggleTask implements Callable2 {
    public final int kind;
    public final CheckBox checkBox;
    public final MainActivity activity;
    public final JSONObject item;

    /**
     * The order of the constructor arguments selects the kind: this order gives kind 0, and the
     * other gives kind 1.
     */
    public CheckToggleTask(CheckBox checkBox, JSONObject jSONObject, MainActivity activity) {
        this.kind = 0;
        this.checkBox = checkBox;
        this.item = jSONObject;
        this.activity = activity;
    }

    public CheckToggleTask(CheckBox checkBox, MainActivity activity, JSONObject jSONObject) {
        this.kind = 1;
        this.checkBox = checkBox;
        this.activity = activity;
        this.item = jSONObject;
    }

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        JSONObject jSONObject = this.item;
        CheckBox checkBox = this.checkBox;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // The new state is read before the box is reset to the item's stored done value,
                // so the request still gets the user's choice.
                boolean isChecked = checkBox.isChecked();
                checkBox.setChecked(jSONObject.optBoolean("done"));
                mainActivity.runAsync(new ApiRequestTask(mainActivity, jSONObject, isChecked, 0), new ActivityActionHandler(mainActivity, 4));
                return unitValue;
            }
            default: {
                // Kind 1 leaves the box as the user set it.
                boolean isChecked = checkBox.isChecked();
                mainActivity.runAsync(new ApiRequestTask(mainActivity, jSONObject, isChecked, 1), new ActivityActionHandler(mainActivity, 23));
                return unitValue;
            }
        }
    }
}
