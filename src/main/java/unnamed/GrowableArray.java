/*
 * Array of object references that grows on writes past its end and returns null on reads past it.
 * size reports the current length, not the number of stored entries.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray {

    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int initialSize) {
        this.array = new AtomicReferenceArray<>(initialSize);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> current = this.array;
        if (index < current.length()) {
            return current.get(index);
        }
        return null;
    }

    public final void set(int index, Object entry) {
        AtomicReferenceArray<Object> current = this.array;
        int currentSize = current.length();
        if (index < currentSize) {
            current.set(index, entry);
            return;
        }
        // The new length is double the old one or index + 1, whichever is larger; e.g. length 4
        // with index 5 grows to 8, and with index 10 to 11. Entries are copied before the volatile
        // field is swapped.
        AtomicReferenceArray<Object> resizedArray = new AtomicReferenceArray<Object>(index + 1 < currentSize * 2 ? currentSize * 2 : index + 1);
        for (int i = 0; i < currentSize; i++) {
            resizedArray.set(i, current.get(i));
        }
        resizedArray.set(index, entry);
        this.array = resizedArray;
    }
}
