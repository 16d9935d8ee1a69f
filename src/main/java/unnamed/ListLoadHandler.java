package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** Refresh button of a record list: loads it again from the first page. */
public final class ListLoadHandler implements Callable2 {
    public final MainActivity activity;
    public final ExpenseCategory category;
    public final CursorHolder cursor;
    public final ArrayList records;
    public final LinkedHashSet seenCursors;
    public final LinearLayout list;
    public final SearchField searchField;
    public final ActionButton loadMoreButton;

    public ListLoadHandler(MainActivity activity, ExpenseCategory category, CursorHolder cursor, ArrayList records,
            LinkedHashSet seenCursors, LinearLayout list, SearchField searchField, ActionButton loadMoreButton) {
        this.activity = activity;
        this.category = category;
        this.cursor = cursor;
        this.records = records;
        this.seenCursors = seenCursors;
        this.list = list;
        this.searchField = searchField;
        this.loadMoreButton = loadMoreButton;
    }

    @Override
    public final Object invoke() {
        this.activity.runAsync(new ReviewAction(this.activity, this.category, false, this.cursor, 3),
                new ReviewCallback(false, this.records, this.seenCursors, this.activity, this.cursor, this.list,
                        this.searchField, this.loadMoreButton, this.category));
        return UnitValue.INSTANCE;
    }
}
