package unnamed;

// Binary search over the first size entries of a sorted int array.
public final class ArrayUtilsKt {
    private ArrayUtilsKt() {
    }

    // The index of value, or the complement of its insertion point when absent.
    public static int binarySearchInts(int[] array, int size, int value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }
}
