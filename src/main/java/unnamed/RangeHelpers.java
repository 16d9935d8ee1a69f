package unnamed;

// Int ranges in the style of the Kotlin standard library.
public final class RangeHelpers {
    private RangeHelpers() {
    }

    // from until to: the ints from from to to - 1; empty when to <= from.
    public static IndexRange until(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            return IndexRange.EMPTY;
        }
        return new IndexRange(from, to - 1, 1);
    }

    // value limited to min..max.
    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : value > max ? max : value;
    }
}
