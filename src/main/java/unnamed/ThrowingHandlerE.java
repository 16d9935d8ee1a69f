/*
 * Singleton error handler that always throws the failure Helpers.failureFor builds from the value.
 * Class loading freezes a ClassKey2 chain nested with ChainBuilder.nest arguments 2, 3, 4 and 5
 * around FieldInfo(1).
 */
package unnamed;

public final class ThrowingHandlerE implements ErrorHandler {
    public static final ThrowingHandlerE INSTANCE = new ThrowingHandlerE();

    @Override
    public final void handle(Object value, Object context) {
        throw Helpers.failureFor(value);
    }

    static {
        Helpers.freeze(Helpers.keyed(ClassKey2.class,
                ChainBuilder.nest(Helpers.keyed(ClassKey2.class, ChainBuilder.nest(Helpers.keyed(ClassKey2.class, ChainBuilder.nest(Helpers.keyed(ClassKey2.class, ChainBuilder.nest(Helpers.keyed(ClassKey2.class, new FieldInfo(1)), 2)), 3)), 4)), 5)));
    }
}
