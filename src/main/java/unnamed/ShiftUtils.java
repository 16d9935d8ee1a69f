package unnamed;

import android.widget.Button;

import by.pelrerio.app.MainActivity;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Helpers of the profile's monthly statistics. */
public abstract class ShiftUtils {
    /** True while the screen belongs to the same organization and the same signed-in user. */
    public static final boolean checkAccess(MainActivity activity, Tenant organization, String userId) {
        return !activity.isDestroyed() && Checks.areEqual(activity.api().getOrganization(), organization)
                && JsonUtils.getId(activity.userInfo).equals(userId);
    }

    /** "май 2025": the standalone month name and the year. */
    public static final String formatMonth(YearMonth month) {
        return month.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.forLanguageTag("ru")));
    }

    /**
     * The month switcher: the title shows the month; the previous button works down to the first
     * month, the next button up to the current one.
     */
    public static final void setupButtons(Button title, MainActivity activity, YearMonth month, YearMonth first,
            Button previous, YearMonth current, Button next) {
        title.setText(formatMonth(month));
        title.setContentDescription("Месяц: " + formatMonth(month));
        boolean canGoBack = month.isAfter(first);
        boolean canGoForward = month.isBefore(current);
        previous.setEnabled(canGoBack && !activity.busy);
        previous.setAlpha(canGoBack ? 1.0f : 0.4f);
        next.setEnabled(canGoForward && !activity.busy);
        next.setAlpha(canGoForward ? 1.0f : 0.4f);
    }
}
