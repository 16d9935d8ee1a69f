/*
 * ErrorHandler singleton whose a() always throws Helpers.failure(value); loading the class
 * registers one ClassKey2 entry around FieldInfo(1).
 */
package unnamed;

public final class ThrowingConsumer32 implements ErrorHandler {

    public static final ThrowingConsumer32 INSTANCE = new ThrowingConsumer32();

    static {
        Helpers.register(Helpers.entry(ClassKey2.class, new FieldInfo(1)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw Helpers.failure(value);
    }
}
