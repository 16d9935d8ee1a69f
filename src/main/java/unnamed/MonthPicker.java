package unnamed;

import by.pelrerio.app.MainActivity;

import java.time.YearMonth;

public abstract class MonthPicker {
   // Clamps the month between year 1 and the current month before opening it.
   public static final void showMonth(MainActivity activity, YearMonth month) {
      YearMonth nowMonth = YearMonth.now(activity.timeZone());
      if (month == null) {
         month = nowMonth;
      }

      YearMonth min = YearMonth.of(1, 1);
      YearMonth max = nowMonth;
      YearMonth target = month;
      YearMonth result;
      if (min != null && max != null) {
         if (min.compareTo(max) > 0) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
         }

         if (target.compareTo(min) < 0) {
            result = min;
         } else if (target.compareTo(max) > 0) {
            result = max;
         } else {
            result = target;
         }
      } else if (min != null && target.compareTo(min) < 0) {
         result = min;
      } else if (max != null && target.compareTo(max) > 0) {
         result = max;
      } else {
         result = target;
      }

      month = result;
      MainActivity.showScreen(activity, "", new MonthClickHandler(activity, month, 4));
   }
}
