/*
 * Opens the month screen of the main activity for a requested month, with the current month taken
 * in the activity's time zone.
 */
package unnamed;

import by.pelrerio.app.MainActivity;

import java.time.YearMonth;

public abstract class MonthPicker {
   // Clamps the month between year 1 and the current month before opening it.
   public static final void showMonth(MainActivity activity, YearMonth month) {
      // The upper bound comes from activity.timeZone(), so it follows the activity's zone rather
      // than the device default.
      YearMonth nowMonth = YearMonth.now(activity.timeZone());
      // A null request means the current month.
      if (month == null) {
         month = nowMonth;
      }

      YearMonth min = YearMonth.of(1, 1);
      YearMonth result;
      if (min != null && nowMonth != null) {
         // An empty range, with the minimum after the maximum, throws instead of clamping.
         if (min.compareTo(nowMonth) > 0) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + nowMonth + " is less than minimum " + min + ".");
         }

         // A month before January of year 1 becomes that month, and a month after the current one
         // becomes the current month; anything between passes unchanged.
         if (month.compareTo(min) < 0) {
            result = min;
         } else if (month.compareTo(nowMonth) > 0) {
            result = nowMonth;
         } else {
            result = month;
         }
      } else if (min != null && month.compareTo(min) < 0) {
         result = min;
      } else if (nowMonth != null && month.compareTo(nowMonth) > 0) {
         result = nowMonth;
      } else {
         result = month;
      }

      month = result;
      // The handler receives the clamped month, not the requested one.
      MainActivity.showScreen(activity, "", new MonthClickHandler(activity, month, 4));
   }
}
