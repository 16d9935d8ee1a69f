package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A read-only list (Guava ImmutableList): no adds or removes, reversible, with array-backed fast paths. */
public abstract class AbstractImmutableList extends AbstractList implements RandomAccess {
    public static final java.util.ListIterator EMPTY_ITERATOR = java.util.Collections.emptyListIterator();
    public final int kind;
    public transient AbstractImmutableList reversed;

    protected AbstractImmutableList(int kind) {
        this.kind = kind;
    }

    /** The backing array when the elements sit in one, else null. */
    public Object[] internalArray() {
        return null;
    }

    public int internalOffset() {
        throw new UnsupportedOperationException();
    }

    public int internalLength() {
        throw new UnsupportedOperationException();
    }

    /** Copies the elements to the front of target and returns their count. */
    public int copyInto(Object[] target) {
        int size = size();
        for (int i = 0; i < size; i++) {
            target[i] = get(i);
        }
        return size;
    }

    public AbstractImmutableList reverse() {
        if (size() <= 1) {
            return this;
        }
        if (this.reversed == null) {
            this.reversed = new ReversedList(this);
        }
        return this.reversed;
    }

    @Override
    public AbstractImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        Object[] part = new Object[toIndex - fromIndex];
        for (int i = 0; i < part.length; i++) {
            part[i] = get(fromIndex + i);
        }
        return new ImmutableObjectArrayList(part, part.length);
    }
}
