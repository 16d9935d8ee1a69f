/*
 * Singleton error handler that ignores its second argument and throws the first one converted to
 * unchecked; loading the class registers an entry through Helpers.
 */
package unnamed;

public final class ThrowingHandler3 implements ErrorHandler {
    public static final ThrowingHandler3 INSTANCE = new ThrowingHandler3();

    static {
        Helpers.register(Helpers.create(ClassKey2.class, ChainBuilder.build(Helpers.create(ClassKey2.class, new FieldInfo(1)), 2)));
    }

    @Override
    public final void handle(final Object value, final Object other) {
        throw Helpers.toUnchecked(value);
    }
}
