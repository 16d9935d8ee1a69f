package unnamed;

// Shared static helpers.
public final class CoreHelper {
    private CoreHelper() {
    }

    // The ordinal of an enum value kept as its ordinal + 1 (0 standing for null).
    public static int ordinal(int value) {
        return value - 1;
    }

    // Encoder stubs (the ErrorHandler classes): descriptor builders hand the value or descriptor on,
    // the throw helpers return what a stub throws for a value it cannot encode.
    /** The codes 1..count of an int enum with count constants (its values()). */
    public static int[] ordinals(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static Object attach(Object type, Object value) { return value; }
    public static void consume(Object descriptor) { }
    public static RuntimeException error(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static Object nest(Object descriptor, int index) { return descriptor; }
    public static void register(Object descriptor) { }
    public static RuntimeException toThrowable(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static Object withTag(Object descriptor, int index) { return descriptor; }
    public static Object wrap(Object type, Object value) { return value; }
    public static Object wrapTyped(Object type, Object value) { return value; }
}
