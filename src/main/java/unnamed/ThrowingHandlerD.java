/*
 * Singleton handler that always throws Helpers.failureFor(value). At class load it nests one keyed
 * FieldInfo(1) with argument 2 and freezes it.
 */
package unnamed;

public final class ThrowingHandlerD implements ErrorHandler {
    public static final ThrowingHandlerD INSTANCE = new ThrowingHandlerD();

    @Override
    public final void handle(Object value, Object context) {
        throw Helpers.failureFor(value);
    }

    static {
        Helpers.freeze(Helpers.keyed(ClassKey2.class, ChainBuilder.nest(Helpers.keyed(ClassKey2.class, new FieldInfo(1)), 2)));
    }
}
