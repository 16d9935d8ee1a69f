/*
 * Read-only List<String> view over a StringStore. Reads, size and iteration forward to the store,
 * while raw access goes straight to the store's items list. Iterators are StringIterator or
 * StringListIterator wrappers around the store's own iterators, and adding a raw value always
 * throws.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList<String> implements RawStringList, RandomAccess {
    public final StringStore store;

    public ReadOnlyStringList(StringStore store) {
        this.store = store;
    }

    @Override // unnamed.RawStringList
    public final RawStringList unmodifiableView() {
        // The list is already unmodifiable, so the view is the list itself.
        return this;
    }

    @Override // unnamed.RawStringList
    public final Object getRaw(int i) {
        // Returns the element of the store's items list as stored, whereas get goes through the
        // store's own get method.
        return this.store.items.get(i);
    }

    @Override // unnamed.RawStringList
    public final List toUnmodifiableList() {
        return Collections.unmodifiableList(this.store.items);
    }

    @Override // unnamed.RawStringList
    public final void addRaw(ByteStringType value) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractList, java.util.List
    public final String get(int i) {
        return this.store.get(i);
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.List, java.util.Collection, java.lang.Iterable
    public final Iterator<String> iterator() {
        StringIterator iterator = new StringIterator();
        // The wrapper's delegate is assigned after construction, so it must be set before the
        // iterator is handed out.
        iterator.delegate = this.store.iterator();
        return iterator;
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator<String> listIterator(int i) {
        StringListIterator iterator = new StringListIterator();
        iterator.delegate = this.store.listIterator(i);
        return iterator;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.store.size();
    }
}
