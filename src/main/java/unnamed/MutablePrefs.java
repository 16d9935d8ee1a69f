package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Preferences by key; frozen ones refuse changes. */
public final class MutablePrefs {
    public final Map map;
    public final boolean frozen;

    public MutablePrefs(Map map, boolean frozen) {
        this.map = map;
        this.frozen = frozen;
    }

    /** An empty store over a new map. */
    public MutablePrefs(boolean frozen) {
        this(new java.util.LinkedHashMap(), frozen);
    }

    public Map asMap() {
        return Collections.unmodifiableMap(this.map);
    }

    public void checkNotFrozen() {
        if (this.frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }

    public void set(PrefKey key, Object value) {
        if (this.frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
        if (value == null) {
            this.map.remove(key);
        } else if (value instanceof Set) {
            this.map.put(key, Collections.unmodifiableSet(new LinkedHashSet((Set) value)));
        } else {
            this.map.put(key, value);
        }
    }
}
