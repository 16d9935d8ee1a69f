package unnamed;

// Ordering of values that may be null: null comes first.
public final class Comparisons {
    private Comparisons() {
    }

    public static int compareNullable(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
