package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;

/**
 * Holds the arguments of one ListBuilder.populateList call, so the list can be drawn again after
 * a notification was marked read.
 */
public final class ReadNotifier implements java.io.Serializable {
    public final LinearLayout container;
    public final Button firstTab;
    public final MainActivity activity;
    public final BooleanHolder tabState;
    public final Button secondTab;
    public final ArrayList items;
    public final Button markAllButton;
    public final ExpenseCategory category;
    public final boolean history;
    public final ActionButton loadMoreButton;
    public final CursorHolder cursor;

    public ReadNotifier(LinearLayout container, Button firstTab, MainActivity activity, BooleanHolder tabState,
            Button secondTab, ArrayList items, Button markAllButton, ExpenseCategory category, boolean history,
            ActionButton loadMoreButton, CursorHolder cursor) {
        this.container = container;
        this.firstTab = firstTab;
        this.activity = activity;
        this.tabState = tabState;
        this.secondTab = secondTab;
        this.items = items;
        this.markAllButton = markAllButton;
        this.category = category;
        this.history = history;
        this.loadMoreButton = loadMoreButton;
        this.cursor = cursor;
    }

    public final void refresh() {
        ListBuilder.populateList(this.container, this.firstTab, this.activity, this.tabState, this.secondTab, this.items,
                this.markAllButton, this.category, this.history, this.loadMoreButton, this.cursor);
    }
}
