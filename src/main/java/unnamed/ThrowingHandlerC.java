/*
 * Singleton handler that always throws Helpers.failureFor(value). At class load it wraps a keyed
 * FieldInfo(1) in ClassKey2 entries via ChainBuilder.nest with arguments 2, 3 and 4, then freezes
 * the result.
 */
package unnamed;

public final class ThrowingHandlerC implements ErrorHandler {
    public static final ThrowingHandlerC INSTANCE = new ThrowingHandlerC();

    @Override
    public final void handle(Object value, Object context) {
        throw Helpers.failureFor(value);
    }

    static {
        Helpers.freeze(Helpers.keyed(ClassKey2.class, ChainBuilder.nest(Helpers.keyed(ClassKey2.class, ChainBuilder.nest(Helpers.keyed(ClassKey2.class, ChainBuilder.nest(Helpers.keyed(ClassKey2.class, new FieldInfo(1)), 2)), 3)), 4)));
    }
}
