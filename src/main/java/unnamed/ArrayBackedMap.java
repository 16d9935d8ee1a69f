package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** A sorted map that keeps its first entries in an array and the rest in an overflow map (protobuf SmallSortedMap). */
public final class ArrayBackedMap extends AbstractMap {
    public Object[] entries = new Object[16];
    public int entryCount;
    public Map overflow = new TreeMap();
    public boolean immutable;

    public void ensureMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public Object removeEntryAt(int index) {
        ensureMutable();
        Object value = ((EntryNode) this.entries[index]).value;
        System.arraycopy(this.entries, index + 1, this.entries, index, this.entryCount - index - 1);
        this.entryCount--;
        this.entries[this.entryCount] = null;
        return value;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapIterator(ArrayBackedMap.this, 1);
            }

            @Override
            public int size() {
                return ArrayBackedMap.this.entryCount + ArrayBackedMap.this.overflow.size();
            }
        };
    }
}
