/*
 * Exposes the first length slots of a backing array as a read-only list. The array is stored as
 * given, not copied, and internalArray, internalOffset and internalLength hand it out so callers
 * can read it in place.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectArrayList extends AbstractImmutableList {
    public static final ImmutableObjectArrayList EMPTY = new ImmutableObjectArrayList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableObjectArrayList(Object[] objArr, int i) {
        super(2);
        this.elements = objArr;
        this.length = i;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // Bounds come from length, not the array size, so slots past length stay unreachable even
        // when the array is larger.
        IndexChecks.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        System.arraycopy(this.elements, 0, objArr, 0, this.length);
        return this.length;
    }

    @Override // java.util.Collection
    public final int size() {
        return this.length;
    }
}
