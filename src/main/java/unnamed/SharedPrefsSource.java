package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

/** SharedPreferences to migrate, limited to keys (null: all keys). */
public final class SharedPrefsSource {
    public final SharedPreferences preferences;
    public final Set keys;

    public SharedPrefsSource(SharedPreferences preferences, Set keys) {
        this.preferences = preferences;
        this.keys = keys;
    }
}
