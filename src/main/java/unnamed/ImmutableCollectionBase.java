/*
 * Base for read-only collections whose variants share one class and are selected by kind. Every
 * mutator throws UnsupportedOperationException for every kind. toArray copies elements out through
 * subclass hooks: either an optional backing array with start and end bounds, or a copyIntoArray
 * method that fills a given array. Kind 0 uses the abstract hooks, kind 2 uses mostly the hooks
 * suffixed 2, and every other kind uses those suffixed 1. The base numbered hooks throw or return
 * null, so a subclass must override the ones its kind reaches.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
    /**
     * Zero-length seeds, one per kind, passed by toArray() so the result has type Object[]. When
     * the collection is empty, the same shared array is returned.
     */
    public static final Object[] EMPTY_ARRAY_0 = new Object[0];
    public static final Object[] EMPTY_ARRAY_1 = new Object[0];
    public static final Object[] EMPTY_ARRAY_2 = new Object[0];
    public static final Object[] EMPTY_ARRAY_3 = new Object[0];
    /**
     * Chooses the hook group used by toArray. It does not change the mutators, which throw in
     * every case.
     */
    public final int kind;

    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Fills the given array, which toArray has already made at least size() long, with the
     * elements. toArray ignores the returned int.
     */
    public abstract int copyIntoArray0(Object[] objArr);

    public abstract int copyIntoArray1(Object[] objArr);

    public abstract int copyIntoArray2(Object[] objArr);

    /**
     * Exclusive end bound used with internalArrayStart to mark the range of internalArray that
     * toArray copies.
     */
    public abstract int internalArrayEnd();

    /**
     * Throws for every kind, so a kind that reaches it with a non-null internalArray1 must
     * override it.
     */
    public int internalArrayEnd1() {
        switch (this.kind) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int internalArrayEnd2() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returning null makes toArray allocate a new array and call copyIntoArray0 instead.
     */
    public abstract Object[] internalArray();

    /**
     * Returns null for every kind, which sends kind 1 and kinds above 2 down the copy path unless
     * overridden.
     */
    public Object[] internalArray1() {
        switch (this.kind) {
            case 1:
                return null;
            default:
                return null;
        }
    }

    /**
     * Null here sends kind 2 down the copy path unless a subclass supplies an array.
     */
    public Object[] internalArray2() {
        return null;
    }

    public abstract int internalArrayStart();

    public int internalArrayStart1() {
        switch (this.kind) {
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Every kind builds the same spliterator over this collection with the same characteristic
     * flags.
     */
    @Override
    public final Spliterator spliterator() {
        switch (this.kind) {
            case 0:
                return Spliterators.spliterator(this, 1296);
            case 1:
                return Spliterators.spliterator(this, 1296);
            case 2:
                return Spliterators.spliterator(this, 1296);
            default:
                return Spliterators.spliterator(this, 1296);
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                return toArray(EMPTY_ARRAY_0);
            case 1:
                return toArray(EMPTY_ARRAY_1);
            case 2:
                return toArray(EMPTY_ARRAY_2);
            default:
                return toArray(EMPTY_ARRAY_3);
        }
    }

    /**
     * Stores the variant selector, which is final for the object's lifetime.
     */
    public ImmutableCollectionBase(int i) {
        this.kind = i;
    }

    @Override
    public final Object[] toArray(Object[] a) {
        switch (this.kind) {
            case 0:
                // getClass acts as a null check, throwing NullPointerException before any sizing
                // when a is null.
                a.getClass();
                int size = size();
                int length = a.length;
                // A large enough array is reused. A longer one gets null just after the last
                // element; for example, size 3 and length 5 sets a[3] and leaves a[4] untouched.
                if (length >= size) {
                    if (length > size) {
                        a[size] = null;
                    }
                } else {
                    // With a backing array, the result is copied directly as the start-to-end
                    // range, using a's runtime component type.
                    Object[] internalArray = internalArray();
                    if (internalArray != null) {
                        return Arrays.copyOfRange(internalArray, internalArrayStart(), internalArrayEnd(), a.getClass());
                    }
                    // Shrinking to length 0 first means the copy to size yields an all-null array
                    // of a's component type; for example, length 2 and size 3 gives a fresh
                    // three-slot array.
                    if (length != 0) {
                        a = Arrays.copyOf(a, 0);
                    }
                    a = Arrays.copyOf(a, size);
                }
                // Fills the array, which may be new, and returns that same array.
                copyIntoArray0(a);
                return a;
            case 1:
                a.getClass();
                int size2 = size();
                int length2 = a.length;
                if (length2 >= size2) {
                    if (length2 > size2) {
                        a[size2] = null;
                    }
                } else {
                    Object[] internalArray1 = internalArray1();
                    if (internalArray1 != null) {
                        // Same flow as kind 0, but through the hooks suffixed 1.
                        return Arrays.copyOfRange(internalArray1, internalArrayStart1(), internalArrayEnd1(), a.getClass());
                    }
                    if (length2 != 0) {
                        a = Arrays.copyOf(a, 0);
                    }
                    a = Arrays.copyOf(a, size2);
                }
                copyIntoArray1(a);
                return a;
            case 2:
                a.getClass();
                int size3 = size();
                int length3 = a.length;
                if (length3 >= size3) {
                    if (length3 > size3) {
                        a[size3] = null;
                    }
                } else {
                    Object[] internalArray2 = internalArray2();
                    if (internalArray2 != null) {
                        // Kind 2 takes its range from internalArrayStart1 and internalArrayEnd2.
                        return Arrays.copyOfRange(internalArray2, internalArrayStart1(), internalArrayEnd2(), a.getClass());
                    }
                    if (length3 != 0) {
                        a = Arrays.copyOf(a, 0);
                    }
                    a = Arrays.copyOf(a, size3);
                }
                copyIntoArray2(a);
                return a;
            default:
                a.getClass();
                int size4 = size();
                int length4 = a.length;
                if (length4 >= size4) {
                    if (length4 > size4) {
                        a[size4] = null;
                    }
                } else {
                    // Any kind other than 0, 1 or 2 follows the kind 1 path exactly.
                    Object[] internalArray12 = internalArray1();
                    if (internalArray12 != null) {
                        return Arrays.copyOfRange(internalArray12, internalArrayStart1(), internalArrayEnd1(), a.getClass());
                    }
                    if (length4 != 0) {
                        a = Arrays.copyOf(a, 0);
                    }
                    a = Arrays.copyOf(a, size4);
                }
                copyIntoArray1(a);
                return a;
        }
    }
}
