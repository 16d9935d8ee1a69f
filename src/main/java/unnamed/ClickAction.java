package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import by.pelrerio.app.MainActivity;

import java.time.LocalDate;

import org.json.JSONObject;

/**
 * Kind 0 opens a date picker for a stored date, and kind 1 saves a checklist item's checkbox
 * state.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final MainActivity activity;

    public ClickAction(MainActivity mainActivity, CursorHolder cursorHolder, CursorHolder cursorHolder2) {
        this.kind = 0;
        this.activity = mainActivity;
        this.first = cursorHolder;
        this.second = cursorHolder2;
    }

    public ClickAction(CheckBox checkBox, MainActivity activity, JSONObject jSONObject) {
        this.kind = 1;
        this.first = jSONObject;
        this.second = checkBox;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            int kind = this.kind;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 0: {
                    CursorHolder cursorHolder = (CursorHolder) first;
                    CursorHolder cursorHolder2 = (CursorHolder) second;
                    MainActivity mainActivity = this.activity;
                    // Clicks are ignored while the activity is busy, so no second picker opens.
                    if (mainActivity.busy) {
                        return;
                    }
                    DateSetListener dateSetListener = new DateSetListener(cursorHolder2);
                    // cursorHolder.value must hold a LocalDate here.
                    int year = ((LocalDate) cursorHolder.value).getYear();
                    // The picker counts months from zero and LocalDate from one, so March (3)
                    // becomes 2.
                    int monthValue = ((LocalDate) cursorHolder.value).getMonthValue() - 1;
                    int dayOfMonth = ((LocalDate) cursorHolder.value).getDayOfMonth();
                    Dialog dialog = new DatePickerDialogCompat(mainActivity, dateSetListener, year, monthValue, dayOfMonth);
                    dialog.show();
                    // The dialog is also handed to the current screen.
                    mainActivity.getScreen().addDialog(dialog);
                    return;
                }
                default: {
                    JSONObject jSONObject = (JSONObject) first;
                    CompoundButton checkBox = (CheckBox) second;
                    // An item with id "42" gives the path "checklist/42".
                    String path = "checklist/".concat(JsonUtils.getString("id", jSONObject));
                    // The item's version is sent with the new checked state. A missing "version"
                    // throws JSONException, which is rethrown unchecked.
                    n40[] pairs = new n40[]{new n40("version", jSONObject.get("version")), new n40("done", Boolean.valueOf(checkBox.isChecked()))};
                    JSONObject map = JsonUtils.jsonOf(pairs);
                    Action request = new Action("Отметить пункт", path, "Checklist", "", map, 16);
                    MainActivity mainActivity2 = this.activity;
                    mainActivity2.pushScreen(new ActivityTaskRunnable(mainActivity2, request, 4));
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions (JSONException) on without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
