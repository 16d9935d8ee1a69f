/*
 * Int range helpers for clamping a value into bounds and building a half-open index range.
 */
package unnamed;

public abstract class RangesKt {
    public static int coerceIn(int receiver, int minimumValue, int maximumValue) {
        // Example: coerceIn(15, 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0; a minimum above
        // the maximum throws.
        if (minimumValue <= maximumValue) {
            if (receiver < minimumValue) {
                return minimumValue;
            } else {
                return receiver > maximumValue ? maximumValue : receiver;
            }
        } else {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
        }
    }

    public static IndexRange until(int from, int until) {
        // For Integer.MIN_VALUE, until - 1 would overflow, so that case returns EMPTY; otherwise
        // until(0, 5) covers 0 to 4 with step 1.
        if (until <= Integer.MIN_VALUE) {
            return IndexRange.EMPTY;
        } else {
            return new IndexRange(from, until - 1, 1);
        }
    }
}
