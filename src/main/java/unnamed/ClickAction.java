/*
 * Handles button clicks and callable invocations for several screen actions, with the branch
 * picked by kind. In onClick, kind 0 opens a date picker seeded from one cursor holder, and the
 * picked date goes to a DateSetListener built on the other holder. Every other kind in onClick
 * sends a checklist-item update through the activity. In invoke, kind 8 starts the captcha, and
 * every other kind toggles password visibility on the field held in first.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import by.pelrerio.app.MainActivity;

import java.time.LocalDate;

import org.json.JSONObject;

public final class ClickAction implements View.OnClickListener, Callable2 {
    /**
     * onClick only tells 0 apart from everything else, while invoke only tells 8 apart from
     * everything else. A kind must therefore match the constructor that filled first and second.
     */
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

    // Kinds 8 and 9 are login buttons: 8 opens the captcha for the phone typed in the field
    // (first is the activity, second the field); 9 shows or hides the password (first is the
    // field, second the eye button).
    public ClickAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        // activity is set only when first is a MainActivity. For kind 9, first is the field, so
        // activity stays null, and the password branch never reads it.
        this.activity = first instanceof MainActivity ? (MainActivity) first : null;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 8) {
            // The phone is read from the field when the button is invoked, so the captcha gets
            // whatever is typed at that moment.
            this.activity.startCaptcha(((EditText) this.second).getText().toString());
        } else {
            EditText field = (EditText) this.first;
            // 129 is a hidden password, 145 a visible one (TYPE_CLASS_TEXT with the password or
            // visible-password variation).
            boolean hidden = field.getInputType() == 129;
            // Changing the input type resets the typeface, so the field's own is put back.
            Typeface typeface = field.getTypeface();
            field.setInputType(hidden ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            field.setTypeface(typeface);
            // Puts the caret after the last character once the input type has changed.
            field.setSelection(field.getText().length());
            ((View) this.second).setContentDescription(hidden ? "Скрыть пароль" : "Показать пароль");
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.kind) {
                case 0: {
                    CursorHolder cursorHolder = (CursorHolder) this.first;
                    CursorHolder cursorHolder2 = (CursorHolder) this.second;
                    // Clicks while the activity is busy are ignored, and no dialog opens.
                    if (this.activity.busy) {
                        return;
                    }
                    // The first holder only seeds the initial date. The chosen date is handed to a
                    // listener built on the second holder.
                    DateSetListener dateSetListener = new DateSetListener(cursorHolder2);
                    int year = ((LocalDate) cursorHolder.value).getYear();
                    // LocalDate counts months 1 to 12, but DatePickerDialog counts them 0 to 11,
                    // so March (3) is passed as 2.
                    int monthValue = ((LocalDate) cursorHolder.value).getMonthValue() - 1;
                    int dayOfMonth = ((LocalDate) cursorHolder.value).getDayOfMonth();
                    Dialog dialog = new DatePickerDialog(this.activity, dateSetListener, year, monthValue, dayOfMonth);
                    dialog.show();
                    // The dialog is registered with the activity's theme applier after it is
                    // shown.
                    this.activity.themeApplier().registerDialog(dialog);
                    return;
                }
                default: {
                    JSONObject jSONObject = (JSONObject) this.first;
                    CompoundButton checkBox = (CheckBox) this.second;
                    // The endpoint is built from the item's id, so id "42" gives "checklist/42".
                    String path = "checklist/".concat(JsonUtils.getString("id", jSONObject));
                    // The body carries the item's stored version together with the box's checked
                    // state after this click.
                    Pair2[] pairs = new Pair2[]{new Pair2("version", jSONObject.get("version")), new Pair2("done", Boolean.valueOf(checkBox.isChecked()))};
                    JSONObject map = JsonUtils.jsonOf(pairs);
                    Action request = new Action("Отметить пункт", path, "Checklist", "", map, 16);
                    this.activity.openScreen(new ActivityTaskRunnable(this.activity, request, 4));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including a checked JSONException from get, is rethrown unchanged
            // without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions (JSONException) on without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
