package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** A sorted map that keeps its first entries in a list and the rest in an overflow map (protobuf SmallSortedMap). */
public final class ListBackedMap extends AbstractMap {
    public final List entries = new ArrayList();
    public Map overflow = new TreeMap();
    public boolean immutable;

    public void ensureMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public Object removeEntryAt(int index) {
        ensureMutable();
        Object value = ((EntryNode) this.entries.remove(index)).value;
        if (!this.overflow.isEmpty()) {
            Iterator iterator = this.overflow.entrySet().iterator();
            Map.Entry first = (Map.Entry) iterator.next();
            this.entries.add(new EntryNode(this, (Comparable) first.getKey(), first.getValue()));
            iterator.remove();
        }
        return value;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapIterator(ListBackedMap.this, 0);
            }

            @Override
            public int size() {
                return ListBackedMap.this.entries.size() + ListBackedMap.this.overflow.size();
            }
        };
    }
}
