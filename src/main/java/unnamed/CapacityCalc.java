package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

// Maps built from pairs, and the capacity a hash map needs for a number of entries.
public final class CapacityCalc {
    private CapacityCalc() {
    }

    // A capacity that holds expectedSize entries without rehashing at the default load factor.
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1 << 30) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }

    // An ordered map of the pairs; a later pair with the same key replaces the earlier value.
    public static LinkedHashMap mapOf(Pair2... pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        putAll(map, pairs);
        return map;
    }

    public static void putAll(Map map, Pair2[] pairs) {
        for (Pair2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }

    // The value for key; throws when the map has no such key.
    public static Object getValue(Map map, Object key) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }
}
