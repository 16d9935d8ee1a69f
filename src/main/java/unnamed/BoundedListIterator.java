/*
 * A read-only ListIterator over an AbstractImmutableList that moves a cursor between 0 and the
 * list size, reading elements through getItem. The size is read once at construction and kept
 * final, so later changes to the list's size are not seen. add and set always throw.
 */
package unnamed;

import java.util.ListIterator;

public final class BoundedListIterator extends UnmodifiableIteratorBase implements ListIterator {
    public final int size;
    public int cursor;
    public final AbstractImmutableList list;

    public BoundedListIterator(AbstractImmutableList list, int cursor) {
        super(3);
        int size = list.size();
        // The cursor is checked against the size before any field is set, so a cursor equal to
        // size is a valid start where hasNext is false.
        IndexChecks.checkPositionIndex(cursor, size);
        this.size = size;
        this.cursor = cursor;
        this.list = list;
    }

    public final Object getItem(int index) {
        return this.list.get(index);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Post-increment returns the element under the cursor and then advances it: from
            // cursor 0 this returns item 0 and leaves the cursor at 1.
            return getItem(this.cursor++);
        }
        CryptoHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // Pre-decrement steps back before reading, so right after next() returned item 0
            // (cursor 1) this returns item 0 again and leaves the cursor at 0.
            return getItem(--this.cursor);
        }
        CryptoHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // At the start (cursor 0) this returns -1.
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
