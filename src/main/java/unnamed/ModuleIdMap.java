package unnamed;

import java.util.LinkedHashMap;

/** A read-only map built from alternating keys and values (Guava RegularImmutableMap). */
public final class ModuleIdMap extends LinkedHashMap {
    public ModuleIdMap(Object[] entries, int offset) {
        for (int i = offset; i + 1 < entries.length; i += 2) {
            super.put(entries[i], entries[i + 1]);
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }
}
