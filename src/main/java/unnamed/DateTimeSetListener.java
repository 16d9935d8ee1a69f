/*
 * Handles a time picked in a time picker by joining the hour and minute to a fixed date and
 * reading that moment in the activity's time zone. The result is turned into a UTC instant string,
 * stored in the shared cursor holder, and shown formatted on a label after a prefix.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import by.pelrerio.app.MainActivity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

public final class DateTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final CursorHolder holder;
    public final LocalDate date;
    public final MainActivity activity;
    public final TintedTextView label;
    public final String prefix;

    public DateTimeSetListener(CursorHolder holder, LocalDate date, MainActivity activity,
                               TintedTextView label, String prefix) {
        this.holder = holder;
        this.date = date;
        this.activity = activity;
        this.label = label;
        this.prefix = prefix;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        LocalDateTime dateTime = this.date.atTime(hour, minute);
        ZoneId zone = this.activity.timeZone();
        // Instant.toString gives ISO-8601 in UTC, so 09:30 picked in a zone at UTC+3 yields a
        // string ending in T06:30:00Z.
        String isoString = dateTime.atZone(zone).toInstant().toString();
        isoString.getClass();
        this.holder.value = isoString;
        // Formatting is done from the stored string, so the label matches exactly what the holder
        // now contains.
        String formatted = ServiceLabels.formatTimestamp(isoString, this.activity.timeZone());
        this.label.setText(this.prefix + ": " + formatted);
    }
}
