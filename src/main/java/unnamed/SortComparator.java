package unnamed;

import by.pelrerio.app.MainActivity;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * Kind 0 (built with the activity) orders by the base comparator, then newest first by the time
 * the record was opened or created. Kinds 1 and 2 apply the base comparator as it is.
 */
public final class SortComparator implements Comparator {
    public final int kind;
    public final Comparator base;
    public final MainActivity activity;

    public SortComparator(Comparator base, MainActivity activity) {
        this.kind = 0;
        this.base = base;
        this.activity = activity;
    }

    public SortComparator(int kind, Comparator base) {
        this.kind = kind;
        this.base = base;
        this.activity = null;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result = this.base.compare(first, second);
        if (result != 0 || this.kind != 0) {
            return result;
        }
        return timeOf((JSONObject) second).compareTo(timeOf((JSONObject) first));
    }

    private static String timeOf(JSONObject item) {
        String opened = JsonUtils.getString("opened_at", item);
        return opened.length() > 0 ? opened : JsonUtils.getString("created_at", item);
    }
}
