/*
 * Presents a map's entries as a fixed set built from a ModuleIdMap and an entries array.
 * Membership is checked against the map itself, while iteration and copying go through an
 * EntryList view created on first use and cached in listView.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends FixedSet {
    public final transient Object[] entries;
    public final transient int size = 1;
    public final transient ModuleIdMap map;

    public MapEntrySet(ModuleIdMap map, Object[] entries) {
        super(3);
        this.map = map;
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object value = entry.getValue();
        // An entry with a null value never matches. Any other entry matches only when its value
        // equals map.get of its key, so key k with value v is contained only if map.get(k) equals
        // v.
        if (value == null || !value.equals(this.map.get(key))) {
            return false;
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        // iterator and copyInto both create the EntryList lazily and store it in listView, so
        // later calls share one view.
        AbstractImmutableList list = this.listView;
        if (list == null) {
            list = new EntryList(this);
            this.listView = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int copyInto(Object[] array) {
        AbstractImmutableList list = this.listView;
        if (list == null) {
            list = new EntryList(this);
            this.listView = list;
        }
        return list.copyInto(array);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
