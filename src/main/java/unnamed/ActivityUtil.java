package unnamed;

/** Argument checks (Play services Preconditions). */
public final class ActivityUtil {
    private ActivityUtil() {
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
