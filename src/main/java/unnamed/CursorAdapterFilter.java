package unnamed;

import android.database.Cursor;
import android.widget.Filter;

/** Filters the adapter rows; a filtered cursor replaces the adapter cursor. */
public final class CursorAdapterFilter extends Filter {
    public CursorAdapter adapter;

    @Override
    public CharSequence convertResultToString(Object result) {
        return adapter.convertToString((Cursor) result);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        results.values = adapter.cursor;
        results.count = adapter.cursor != null ? adapter.cursor.getCount() : 0;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (results.values != null && results.values != adapter.cursor) {
            adapter.swapCursor((Cursor) results.values);
        }
    }
}
