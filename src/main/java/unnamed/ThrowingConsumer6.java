/*
 * ErrorHandler singleton whose a() never returns normally and throws Helpers.failure(value).
 * Loading the class registers four nested ClassKey2 entries, wrapped by ChainBuilder with 2, 3 and
 * then 4.
 */
package unnamed;

public final class ThrowingConsumer6 implements ErrorHandler {

    public static final ThrowingConsumer6 INSTANCE = new ThrowingConsumer6();

    static {
        Helpers.register(Helpers.entry(ClassKey2.class, ChainBuilder.wrap(Helpers.entry(ClassKey2.class, ChainBuilder.wrap(Helpers.entry(ClassKey2.class, ChainBuilder.wrap(Helpers.entry(ClassKey2.class, new FieldInfo(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw Helpers.failure(value);
    }
}
