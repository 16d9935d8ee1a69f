/*
 * Click listener for a month picker that loads the given YearMonth in the background and hands the
 * result to a ReceiptListHandler, which fills the container using the shared selection set,
 * multi-select flag, page state and callback.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.time.YearMonth;
import java.util.LinkedHashSet;

public final class MonthPickerClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final YearMonth yearMonth;
    public final CursorHolder pageState;
    public final LinearLayout container;
    public final LinkedHashSet selectedDays;
    public final boolean multiSelect;
    public final ActionButton callback;

    public MonthPickerClickListener(MainActivity activity, YearMonth yearMonth, CursorHolder pageState, LinearLayout container, LinkedHashSet selectedDays, boolean multiSelect, ActionButton callback) {
        this.activity = activity;
        this.yearMonth = yearMonth;
        this.pageState = pageState;
        this.container = container;
        this.selectedDays = selectedDays;
        this.multiSelect = multiSelect;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored while activity.busy is set, so this listener starts no second load
        // until that flag is cleared.
        if (!activity.busy) {
            activity.runAsync(new ReviewAction(activity, yearMonth, true, pageState, 0), new ReceiptListHandler(true, container, selectedDays, activity, multiSelect, pageState, callback));
        }
    }
}
