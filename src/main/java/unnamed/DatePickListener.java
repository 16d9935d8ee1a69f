/*
 * Handles a date picked in a dialog. In date-only mode it stores the date text in the shared
 * result holder and updates the label. Otherwise it opens a 24-hour time picker seeded with the
 * initial time's hour and minute. The chosen date is handed to DateTimeSetListener to finish the
 * combined value.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import by.pelrerio.app.MainActivity;

import java.time.LocalDate;
import java.time.ZonedDateTime;

public final class DatePickListener implements DatePickerDialog.OnDateSetListener {
   public final TintedTextView label;
   public final boolean dateOnly;
   public final ZonedDateTime initialTime;
   public final CursorHolder result;
   public final String title;
   public final MainActivity activity;

   public DatePickListener(boolean dateOnly, CursorHolder result, TintedTextView label, String title, MainActivity activity, ZonedDateTime initialTime) {
      this.dateOnly = dateOnly;
      this.result = result;
      this.label = label;
      this.title = title;
      this.activity = activity;
      this.initialTime = initialTime;
   }

   @Override
   public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
      // DatePicker months count from 0, so month 0 becomes 1 for LocalDate.of, which throws if the
      // day does not exist in that month.
      LocalDate date = LocalDate.of(year, month + 1, dayOfMonth);
      if (this.dateOnly) {
         // LocalDate.toString gives ISO year-month-day text, which is both stored and shown after
         // the title and a colon.
         String text = date.toString();
         this.result.value = text;
         this.label.setText(this.title + ": " + text);
      } else {
         boolean is24Hour = true;
         // The listener carries the date, result, label and title, so the time dialog can complete
         // the same value.
         DateTimeSetListener listener = new DateTimeSetListener(this.result, date, this.activity, this.label, this.title);
         int hour = this.initialTime.getHour();
         int minute = this.initialTime.getMinute();
         Dialog dialog = new TimePickerDialog(this.activity, listener, hour, minute, is24Hour);
         dialog.show();
         // The dialog is registered with the activity's theme applier after show is called.
         ThemeApplier screen = this.activity.themeApplier();
         screen.registerDialog(dialog);
      }
   }
}
