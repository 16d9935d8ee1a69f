/*
 * ErrorHandler singleton whose a() never returns normally and throws Helpers.failure(value).
 * Loading the class registers three nested ClassKey2 entries, wrapped by ChainBuilder with 2, then
 * 3.
 */
package unnamed;

public final class ThrowingConsumer4 implements ErrorHandler {

    public static final ThrowingConsumer4 INSTANCE = new ThrowingConsumer4();

    static {
        Helpers.register(Helpers.entry(ClassKey2.class, ChainBuilder.wrap(Helpers.entry(ClassKey2.class, ChainBuilder.wrap(Helpers.entry(ClassKey2.class, new FieldInfo(1)), 2)), 3)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw Helpers.failure(value);
    }
}
