/*
 * Registry that maps classes to encoders in two maps: serializers holds handlers added through
 * bind, and factories holds built-in writers. Each registration path removes the class from the
 * other map, so a class added through these paths sits in at most one of them. The constructor
 * seeds String, Boolean and Date, and binding any of them later moves it into serializers.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements Binder2 {
    public final HashMap serializers = new HashMap();
    public final HashMap factories = new HashMap();
    /**
     * Every registry shares the same static fallback, built with code 0.
     */
    public final FallbackEncoder defaultAdapter = nullAdapter;
    public boolean serializeNulls = false;

    public TypeAdapterRegistry() {
        factories.put(String.class, stringAdapter);
        serializers.remove(String.class);
        factories.put(Boolean.class, booleanAdapter);
        serializers.remove(Boolean.class);
        factories.put(Date.class, dateAdapter);
        serializers.remove(Date.class);
    }

    public final Binder2 bind(Class type, ErrorHandler handler) {
        this.serializers.put(type, handler);
        this.factories.remove(type);
        // Returning this lets calls to bind be chained.
        return this;
    }

    public static final FallbackEncoder nullAdapter;
    public static final PrimitiveWriter stringAdapter;
    public static final PrimitiveWriter booleanAdapter;
    public static final DateValueEncoder dateAdapter;

    static {
        nullAdapter = new FallbackEncoder(0);
        stringAdapter = new PrimitiveWriter(0);
        // String and Boolean use the same PrimitiveWriter class, told apart by the 0 or 1 passed
        // in.
        booleanAdapter = new PrimitiveWriter(1);
        dateAdapter = new DateValueEncoder();
    }


}
