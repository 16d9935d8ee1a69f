package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks the keys (kind 0) or values (any other kind) of an IndexedMapBase; remove drops the current entry. */
public final class IndexedMapIterator implements Iterator {
    public final IndexedMapBase map;
    public final int kind;
    public int index;
    public boolean canRemove;

    public IndexedMapIterator(IndexedMapBase map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.map.count;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = this.kind == 0 ? this.map.keyAt(this.index) : this.map.valueAt(this.index);
        this.index++;
        this.canRemove = true;
        return result;
    }

    @Override
    public void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        this.index--;
        this.map.removeAt(this.index);
        this.canRemove = false;
    }
}
