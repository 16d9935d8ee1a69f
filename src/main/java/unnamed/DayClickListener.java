package unnamed;

import android.view.View;
import android.widget.Button;

import java.time.LocalDate;

/** A tap on a day of the strip selects the date bound to that button and reports it. */
public final class DayClickListener implements View.OnClickListener {
    public final Button button;
    public final DateStripView strip;
    public final int kind;

    public DayClickListener(Button button, DateStripView strip, int kind) {
        this.button = button;
        this.strip = strip;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Object tag = this.button.getTag();
        if (!(tag instanceof LocalDate)) {
            return;
        }
        LocalDate date = (LocalDate) tag;
        if (!date.equals(this.strip.selectedDate)) {
            this.strip.selectDate(date, true);
            this.strip.listener.invoke(date);
        }
    }
}
