package unnamed;

// Shared static helpers. The app's string templates: the parts joined in order, except that a
// leading int is the value placed after the prefix that follows it.
public final class Helpers {
    private Helpers() {
    }

    // Encoder stubs (the ErrorHandler classes): descriptor builders hand the value or descriptor on,
    // the throw helpers return what a stub throws for a value it cannot encode; mapOf/propertyMap and
    // unmodifiable/unmodifiableMap build FieldDescriptor property maps.
    public static Object annotate(Object type, Object value) { return value; }
    public static RuntimeException asThrowable(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static Object attach(Object type, Object value) { return value; }
    public static Object bind(Object type, Object value) { return value; }
    public static Object bindNested(Object type, Object value) { return value; }
    public static Object bindType(Object type, Object value) { return value; }
    public static void build(Object descriptor) { }
    public static void buildDescriptor(Object descriptor) { }
    public static Object create(Object type, Object value) { return value; }
    public static Object describe(Object type, Object value) { return value; }
    public static void descriptorOf(Object descriptor) { }
    public static Object encoderFor(Object type, Object value) { return value; }
    public static RuntimeException encodingError(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static void ensure(Object descriptor) { }
    public static Object entry(Object type, Object value) { return value; }
    public static Object entryOf(Object type, Object value) { return value; }
    public static RuntimeException errorFor(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static RuntimeException failure(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static RuntimeException failureFor(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static void finish(Object descriptor) { }
    public static Object forClass(Object type, Object value) { return value; }
    public static Object forClassTag(Object type, Object value) { return value; }
    public static void freeze(Object descriptor) { }
    public static Object indexed(Object descriptor, int index) { return descriptor; }
    public static void install(Object descriptor) { }
    public static void keep(Object descriptor) { }
    public static Object keyed(Object type, Object value) { return value; }
    public static Object keyedEntryOf(Object type, Object value) { return value; }
    public static Object keyedOf(Object type, Object value) { return value; }
    public static Object makeKey(Object type, Object value) { return value; }
    public static java.util.HashMap mapOf(Object type, Object value) {
        java.util.HashMap map = new java.util.HashMap();
        map.put(type, value);
        return map;
    }
    public static Object nest(Object descriptor, int index) { return descriptor; }
    public static Object nestType(Object descriptor, int index) { return descriptor; }
    public static RuntimeException newError(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static Object nodeTypeOf(Object type, Object value) { return value; }
    public static Object of(Object type, Object value) { return value; }
    public static Object project(Object descriptor, int index) { return descriptor; }
    public static java.util.HashMap propertyMap(Object type, Object value) {
        return mapOf(type, value);
    }
    public static void register(Object descriptor) { }
    public static void registerEncoder(Object descriptor) { }
    public static void resolve(Object descriptor) { }
    public static void retain(Object descriptor) { }
    public static void retainType(Object descriptor) { }
    public static void seal(Object descriptor) { }
    public static Object tagged(Object descriptor, int index) { return descriptor; }
    public static Object then(Object descriptor, int index) { return descriptor; }
    public static RuntimeException toException(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static RuntimeException toThrowable(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static RuntimeException toUnchecked(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static Object typeOf(Object type, Object value) { return value; }
    public static Object typed(Object type, Object value) { return value; }
    public static RuntimeException unexpected(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static java.util.Map unmodifiable(java.util.Map map) {
        return java.util.Collections.unmodifiableMap(map);
    }
    public static java.util.Map unmodifiableMap(java.util.Map map) {
        return java.util.Collections.unmodifiableMap(map);
    }
    public static RuntimeException unsupported(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static RuntimeException unsupportedValue(Object value) { return new UnsupportedOperationException(String.valueOf(value)); }
    public static Object withIndex(Object descriptor, int index) { return descriptor; }
    public static Object withLevel(Object descriptor, int index) { return descriptor; }
    public static Object withOrdinal(Object descriptor, int index) { return descriptor; }
    public static Object withSlot(Object descriptor, int index) { return descriptor; }
    public static Object withTag(Object descriptor, int index) { return descriptor; }
    public static Object withType(Object type, Object value) { return value; }
    public static Object wrap(Object type, Object value) { return value; }
    public static Object wrapEntry(Object type, Object value) { return value; }
    public static Object wrapType(Object type, Object value) { return value; }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String concat(Object first, Object second, Object third, Object fourth) {
        return String.valueOf(first) + second + third + fourth;
    }

    // prefix + value + suffix.
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    // prefix + value.
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    // The builder's text with value and suffix appended (a data class's toString tail).
    public static String appendClosing(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    // prefix + value + suffix, as a builder the caller appends to.
    public static StringBuilder builderOf(int value, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    // The lite messages' method number (1..7) as the index their dispatch switch uses.
    public static int dispatchTag(int method) {
        return method - 1;
    }
}
