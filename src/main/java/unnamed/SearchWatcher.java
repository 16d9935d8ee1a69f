package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;

/** Draws a record list again, filtered by the search text, whenever the text changes. */
public final class SearchWatcher implements TextWatcher {
    public final LinearLayout list;
    public final SearchField searchField;
    public final ArrayList records;
    public final MainActivity activity;
    public final ActionButton loadMoreButton;
    public final CursorHolder cursor;
    public final ExpenseCategory category;

    public SearchWatcher(LinearLayout list, SearchField searchField, ArrayList records, MainActivity activity,
            ActionButton loadMoreButton, CursorHolder cursor, ExpenseCategory category) {
        this.list = list;
        this.searchField = searchField;
        this.records = records;
        this.activity = activity;
        this.loadMoreButton = loadMoreButton;
        this.cursor = cursor;
        this.category = category;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        RecordViews.renderRecordList(this.list, this.searchField, this.records, this.activity, this.loadMoreButton,
                this.cursor, this.category);
    }
}
