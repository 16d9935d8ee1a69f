/*
 * ErrorHandler singleton whose a() always throws Helpers.failure(value); loading the class
 * registers a single ClassKey2 entry around FieldInfo(1).
 */
package unnamed;

public final class ThrowingConsumer3 implements ErrorHandler {

    public static final ThrowingConsumer3 INSTANCE = new ThrowingConsumer3();

    static {
        Helpers.register(Helpers.entry(ClassKey2.class, new FieldInfo(1)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw Helpers.failure(value);
    }
}
