/*
 * Immutable list view that reads length elements from alternate slots of a shared array, beginning
 * at offset.
 */
package unnamed;

import java.util.Objects;

public final class StridedList extends AbstractImmutableList {
    public final transient int offset;
    public final transient int length;
    public final transient Object[] elements;

    public StridedList(Object[] elements, int offset, int length) {
        super(1);
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        // Elements sit in every second slot, starting at offset.
        Object obj = this.elements[(index * 2) + this.offset];
        // With offset 1, index 2 reads slot 5; a null slot throws here rather than being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
