/*
 * ErrorHandler singleton whose a() never returns normally and throws Helpers.failure(value). Its
 * class loading registers the deepest entry chain of these handlers.
 */
package unnamed;

public final class ThrowingConsumer5 implements ErrorHandler {

    public static final ThrowingConsumer5 INSTANCE = new ThrowingConsumer5();

    static {
        // The innermost entry wraps FieldInfo(1). Each level outward wraps the one inside through
        // ChainBuilder with the next number, 2 through 8, giving eight nested ClassKey2 entries.
        Helpers.register(Helpers.entry(ClassKey2.class,
                ChainBuilder.wrap(Helpers.entry(ClassKey2.class,
                ChainBuilder.wrap(Helpers.entry(ClassKey2.class,
                ChainBuilder.wrap(Helpers.entry(ClassKey2.class,
                ChainBuilder.wrap(Helpers.entry(ClassKey2.class,
                ChainBuilder.wrap(Helpers.entry(ClassKey2.class,
                ChainBuilder.wrap(Helpers.entry(ClassKey2.class,
                ChainBuilder.wrap(Helpers.entry(ClassKey2.class, new FieldInfo(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw Helpers.failure(value);
    }
}
