/*
 * Reads a preference value by key and returns the fallback when the key is absent or maps to null.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public abstract class ValueStore {

    public static final Object getBytesOrDefault(MutablePrefs values, PrefKey key, Serializable fallback) {
        values.getClass();
        key.getClass();
        Object value = values.map.get(key);
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            // Stored byte arrays are copied so the caller cannot change the array held in the map.
            value = Arrays.copyOf(bytes, bytes.length);
        }
        if (value == null) {
            return fallback;
        }
        return value;
    }
}
