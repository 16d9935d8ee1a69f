package unnamed;

import java.util.AbstractList;
import java.util.Arrays;

/**
 * A growable list of ints (protobuf's IntArrayList): add without boxing, sort in place.
 */
public final class IntegerList extends AbstractList<Integer> {
    public static final IntegerList EMPTY_LIST = new IntegerList(0);

    public int[] values;
    public int size;
    public boolean sorted;

    public IntegerList(int capacity) {
        this.values = new int[capacity];
    }

    public final void add(int value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, Math.max(10, size * 3 / 2 + 1));
        }
        values[size++] = value;
        sorted = false;
    }

    public final void sort() {
        Arrays.sort(values, 0, size);
    }

    @Override
    public final Integer get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        }
        return values[index];
    }

    @Override
    public final int size() {
        return size;
    }
}
