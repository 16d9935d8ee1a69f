package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONObject;

/**
 * Takes one page of a record list: a fresh load replaces the records, an appended page adds to
 * them; a cursor seen before is refused. Then the list is drawn again with the search filter.
 */
public final class ReviewCallback implements ActionHandler {
    public final boolean append;
    public final ArrayList records;
    public final LinkedHashSet seenCursors;
    public final MainActivity activity;
    public final CursorHolder cursor;
    public final LinearLayout list;
    public final SearchField searchField;
    public final ActionButton loadMoreButton;
    public final ExpenseCategory category;

    public ReviewCallback(boolean append, ArrayList records, LinkedHashSet seenCursors, MainActivity activity,
            CursorHolder cursor, LinearLayout list, SearchField searchField, ActionButton loadMoreButton,
            ExpenseCategory category) {
        this.append = append;
        this.records = records;
        this.seenCursors = seenCursors;
        this.activity = activity;
        this.cursor = cursor;
        this.list = list;
        this.searchField = searchField;
        this.loadMoreButton = loadMoreButton;
        this.category = category;
    }

    @Override
    public final Object invoke(Object result) {
        JSONObject page = (JSONObject) result;
        if (!this.append) {
            this.records.clear();
            this.seenCursors.clear();
        }
        String next = JsonUtils.getString("next_cursor", page);
        if (next.length() > 0 && !this.seenCursors.add(next)) {
            this.activity.showError(new ValidationException(0, "cursor", "Не удалось обновить список"));
            return UnitValue.INSTANCE;
        }
        this.records.addAll(JsonUtils.getList("items", page));
        this.cursor.value = next;
        RecordViews.renderRecordList(this.list, this.searchField, this.records, this.activity, this.loadMoreButton,
                this.cursor, this.category);
        return UnitValue.INSTANCE;
    }
}
