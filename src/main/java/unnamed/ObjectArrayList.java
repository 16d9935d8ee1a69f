/*
 * Growable list over an Object array plus a count of used slots, where slots from count to the
 * array end are spare capacity. Each mutator calls ensureMutable first and bumps modCount. EMPTY
 * is built and then flagged non-mutable.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractProtoList implements RandomAccess {
    public static final ObjectArrayList EMPTY;
    public Object[] elements;
    public int count;

    @Override // java.util.List, java.util.Collection
    public final boolean add(Object obj) {
        ensureMutable();
        // When the array is full it grows to count * 3 / 2 + 1, so 0 becomes 1 and 10 becomes 16.
        if (this.count == this.elements.length) {
            this.elements = Arrays.copyOf(this.elements, ((this.count * 3) / 2) + 1);
        }
        Object[] objArr = this.elements;
        int i = this.count;
        this.count = i + 1;
        objArr[i] = obj;
        this.modCount = this.modCount + 1;
        return true;
    }

    public ObjectArrayList(Object[] objArr, int i) {
        this.elements = objArr;
        this.count = i;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        ensureMutable();
        // An index equal to count is allowed and appends at the end.
        if (i >= 0 && i <= this.count) {
            // With spare room, elements from i onward slide right by one in place; otherwise they
            // are copied into a new, grown array around a gap at i, so each element moves once.
            if (this.count < this.elements.length) {
                System.arraycopy(this.elements, i, this.elements, i + 1, this.count - i);
            } else {
                Object[] objArr = new Object[((this.count * 3) / 2) + 1];
                System.arraycopy(this.elements, 0, objArr, 0, i);
                System.arraycopy(this.elements, i, objArr, i + 1, this.count - i);
                this.elements = objArr;
            }
            this.elements[i] = obj;
            this.count++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(Helpers.builderOf(i, "Index:", ", Size:").append(this.count).toString());
    }

    @Override
    public final FieldSet mutableCopyWithCapacity(int i) {
        // The copy keeps count and changes only the capacity; a capacity below count goes to
        // CryptoHelper.throwUnsupported instead of copying.
        if (i >= this.count) {
            Object[] copyOf = Arrays.copyOf(this.elements, i);
            return new ObjectArrayList(copyOf, this.count);
        }
        CryptoHelper.throwUnsupported();
        return null;
    }

    @Override // java.util.List
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.count) {
            throw new IndexOutOfBoundsException(Helpers.builderOf(i, "Index:", ", Size:").append(this.count).toString());
        }
    }

    @Override // java.util.List
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object obj = this.elements[i];
        // Removing the last element needs no shift; otherwise the later elements slide left by
        // one.
        if (i < this.count - 1) {
            System.arraycopy(this.elements, i + 1, this.elements, i, (this.count - i) - 1);
        }
        this.count--;
        this.modCount++;
        return obj;
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object obj2 = this.elements[i];
        this.elements[i] = obj;
        // set also bumps modCount, although the size stays the same.
        this.modCount++;
        return obj2;
    }

    @Override // java.util.Collection
    public final int size() {
        return this.count;
    }

    static {
        ObjectArrayList emptyList = new ObjectArrayList(new Object[0], 0);
        EMPTY = emptyList;
        // The mutable flag is set false only here, after construction; lists from the constructor
        // or from mutableCopyWithCapacity keep the inherited setting.
        emptyList.mutable = false;
    }
}
