package unnamed;

import java.util.AbstractList;

/**
 * A list filled once and then frozen (Kotlin's list builder): add() works until readOnly is set.
 */
public final class GrowableList extends AbstractList {
    public static final GrowableList EMPTY = new GrowableList(0);

    public Object[] items;
    public int length;
    public boolean readOnly;

    public GrowableList(int capacity) {
        this.items = new Object[capacity];
    }

    public final void checkMutable() {
        if (this.readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean add(Object element) {
        checkMutable();
        if (this.length == this.items.length) {
            this.items = java.util.Arrays.copyOf(this.items, Math.max(4, this.length * 2));
        }
        this.items[this.length++] = element;
        return true;
    }

    @Override
    public final Object get(int index) {
        if (index < 0 || index >= this.length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.length);
        }
        return this.items[index];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
