package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.time.LocalDate;

/** The month button's date picker of "Мои смены": the picked day goes to the day selector. */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CursorHolder selector;

    public DateSetListener(CursorHolder selector) {
        this.selector = selector;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Object handler = this.selector.value;
        if (handler != null) {
            // The picker counts months from zero.
            ((ActionHandler) handler).invoke(LocalDate.of(year, month + 1, dayOfMonth));
        }
    }
}
