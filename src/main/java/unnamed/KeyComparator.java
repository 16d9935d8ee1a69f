package unnamed;

import android.content.Context;

import java.util.Comparator;

/** Kind 3: orders pelrerio.push keys by the time stored under them, oldest first. */
public final class KeyComparator implements Comparator {
    public final int kind;
    public final Object context;

    public KeyComparator(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final int compare(Object a, Object b) {
        android.content.SharedPreferences prefs = ((Context) context).getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE);
        return Long.compare(prefs.getLong((String) a, 0L), prefs.getLong((String) b, 0L));
    }
}
