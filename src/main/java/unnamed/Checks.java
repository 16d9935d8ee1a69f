package unnamed;

// Equality and argument checks shared by the app's classes.
public final class Checks {
    private Checks() {
    }

    // Equality that treats two nulls as equal.
    public static boolean areEqual(Object first, Object second) {
        return DateUtils.equalsNullable(first, second);
    }

    // Thrown when a late-initialised field is read before it was set.
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static String checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
