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
        switch (this.kind) {
            case 0: {
                // The new state is read before the box is reset to the item's stored done value,
                // so the request still gets the user's choice.
                boolean isChecked = this.checkBox.isChecked();
                this.checkBox.setChecked(this.item.optBoolean("done"));
                this.activity.runAsync(new ApiRequestTask(this.activity, this.item, isChecked, 0), new ActivityActionHandler(this.activity, 4));
                return UnitValue.INSTANCE;
            }
            default: {
                // Kind 1 leaves the box as the user set it.
                boolean isChecked = this.checkBox.isChecked();
                this.activity.runAsync(new ApiRequestTask(this.activity, this.item, isChecked, 1), new ActivityActionHandler(this.activity, 23));
                return UnitValue.INSTANCE;
            }
        }
    }
}
