/*
 * Handles a date picked in a calendar strip, but only when the activity is not busy and the date
 * differs from the current selection. It records the direction of the change, stores the new date,
 * then rebinds the header, summary and week views, and finally resets the content that depends on
 * the selection. ScreenBinder reads the shared selectedDate and diffHolder holders in both calls,
 * so they must be updated first.
 */
package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.time.LocalDate;
import java.time.chrono.ChronoLocalDate;

public final class DateChangeListener implements ActionHandler {
    public final DateScheduler scheduler;
    public final MainActivity activity;
    public final CursorHolder selectedDate;
    public final IntHolder diffHolder;
    public final ActionButton headerButton;
    public final TintedTextView summaryView;
    public final DateStripView weekView;
    public final LinearLayout container;
    public final ActionButton footerButton;

    public DateChangeListener(MainActivity activity, CursorHolder selectedDate, IntHolder diffHolder, ActionButton headerButton, TintedTextView summaryView, DateStripView weekView, LinearLayout container, ActionButton footerButton, DateScheduler scheduler) {
        this.activity = activity;
        this.selectedDate = selectedDate;
        this.diffHolder = diffHolder;
        this.headerButton = headerButton;
        this.summaryView = summaryView;
        this.weekView = weekView;
        this.container = container;
        this.footerButton = footerButton;
        this.scheduler = scheduler;
    }

    @Override
    public final Object invoke(Object date) {
        LocalDate localDate = (LocalDate) date;
        localDate.getClass();
        if (!this.activity.busy) {
            if (!localDate.equals(this.selectedDate.value)) {
                // Must run before selectedDate is overwritten, because it compares against the old
                // date. LocalDate.compareTo can exceed 1, so the result is clamped: moving from
                // the 10th to the 13th of a month gives 3, stored as 1, and moving back gives -1.
                this.diffHolder.value = RangesKt.coerceIn(localDate.compareTo((ChronoLocalDate) this.selectedDate.value), -1, 1);
                this.selectedDate.value = localDate;
                ScreenBinder.bindCalendarDay(this.headerButton, this.selectedDate, this.summaryView, this.weekView, this.diffHolder);
                ScreenBinder.resetDateSelection(this.selectedDate, this.scheduler, this.footerButton, this.container, this.activity);
            }
        }
        return UnitValue.INSTANCE;
    }
}
