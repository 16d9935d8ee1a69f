/*
 * A live Set view of an IndexedMap's keys. Lookups, removals and clear go straight to the map, so
 * changes show in both directions, while add and addAll throw. Keys are read by position with
 * keyAt over 0..count-1. equals and hashCode follow the Set contract, so this view matches any Set
 * that holds the same keys.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final IndexedMap map;

    public MapKeySet(IndexedMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof Set)) {
                return false;
            }
            try {
                // The sizes are compared first, so a containment check in one direction is enough
                // to prove equality.
                if (this.map.count != ((Set) obj).size()) {
                    return false;
                }
                return this.map.containsAllKeys((Set) obj);
            } catch (ClassCastException | NullPointerException ignored) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        int index = this.map.count;
        while (true) {
            index--;
            if (index < 0) {
                return hash;
            }
            Object key = this.map.keyAt(index);
            // The hash is a plain sum in which null counts as 0, so order does not matter: keys
            // hashing to 3 and 5 give 8 in any order.
            hash += key == null ? 0 : key.hashCode();
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new IndexedMapIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        // A negative index means the key is absent, and the map is left untouched.
        int index = this.map.indexOfKey(obj);
        if (index < 0) {
            return false;
        }
        this.map.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        int size = this.map.count;
        // Walking backwards means that if removeAt shifts later entries down, the lower indices
        // still to visit stay valid.
        for (int index = size - 1; index >= 0; index--) {
            Object key = this.map.keyAt(index);
            if (!collection.contains(key)) {
                this.map.removeAt(index);
            }
        }
        // The result is true only when at least one key was removed.
        return size != this.map.count;
    }

    @Override
    public final int size() {
        return this.map.count;
    }

    @Override
    public final Object[] toArray() {
        int size = this.map.count;
        Object[] objArr = new Object[size];
        for (int i = 0; i < size; i++) {
            objArr[i] = this.map.keyAt(i);
        }
        return objArr;
    }

    @Override
    public final Object[] toArray(Object[] original) {
        int size = this.map.count;
        if (original.length < size) {
            // A new array of the same component type is created, sized exactly to the key count,
            // when the given one is too small.
            original = (Object[]) Array.newInstance(original.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            original[i] = this.map.keyAt(i);
        }
        if (original.length > size) {
            // When the caller's array is longer, a null after the last key marks where the keys
            // end, as the Collection.toArray contract describes.
            original[size] = null;
        }
        return original;
    }
}
