/*
 * Static helpers: a null-tolerant equality test, binary searches over the first size slots of a
 * sorted int or long array, and a thrower for an uninitialized property whose stack trace is cut
 * back to the caller. The searches return the index on a hit, or the bitwise complement of the
 * insertion point on a miss.
 */
package unnamed;

import java.util.Arrays;

public abstract class DateUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Two nulls are equal and a null against a non-null is not; otherwise obj1.equals decides.
     */
    public static boolean equalsNullable(Object obj1, Object obj2) {
        if (obj1 == null) {
            return obj2 == null;
        }
        return obj1.equals(obj2);
    }

    public static final int binarySearchInts(int[] array, int size, int value) {
        // Dereferences array up front, so a null array fails with NullPointerException even when
        // size is 0.
        array.getClass();
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift halves the sum without going negative even if low + high
            // overflows int.
            int mid = (low + high) >>> 1;
            int compare = array[mid];
            if (compare < value) {
                low = mid + 1;
            } else if (compare <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // On a miss, ~low encodes the insertion point as a negative number. For example, array
        // {1,3,5} with size 3 and value 4 ends with low 2 and returns -3.
        return ~low;
    }

    /**
     * Uses the same algorithm and return encoding as binarySearchInts, over long values.
     */
    public static final int binarySearchLongs(long[] array, int size, long value) {
        array.getClass();
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long compare = array[mid];
            if (compare < value) {
                low = mid + 1;
            } else if (compare <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    public static void throwUninitialized(String name) {
        String msg = Helpers.concat("lateinit property ", name, " has not been initialized");
        ParcelException exception = new ParcelException(msg);
        // Cuts this class's frames off the trace so that it starts at the code that read the
        // property.
        trimStackTrace(exception, DateUtils.class.getName());
        throw exception;
    }

    /**
     * Drops every frame up to and including the last one whose class name equals name. If none
     * match, cnt stays -1 and the whole trace is kept. For frames [A, name, name, B] the last
     * match is index 2, so only [B] remains.
     */
    public static void trimStackTrace(RuntimeException runtime, String name) {
        StackTraceElement[] elements = runtime.getStackTrace();
        int length = elements.length;
        int cnt = -1;
        for (int idx = 0; idx < length; idx++) {
            if (name.equals(elements[idx].getClassName())) {
                cnt = idx;
            }
        }
        int start = cnt + 1;
        runtime.setStackTrace(Arrays.copyOfRange(elements, start, length));
    }
}
