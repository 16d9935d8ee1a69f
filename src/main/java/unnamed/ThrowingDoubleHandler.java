/*
 * ErrorHandler singleton whose accept always throws Helpers.unsupported for the value; loading the
 * class registers a ClassKey2 binding nested four levels deep with wrap steps 2, 3 and 4.
 */
package unnamed;

public final class ThrowingDoubleHandler implements ErrorHandler {
    public static final ThrowingDoubleHandler INSTANCE = new ThrowingDoubleHandler();

    @Override
    public final void accept(Object value, Object other) {
        throw Helpers.unsupported(value);
    }

    static {
        Helpers.register(Helpers.bindType(ClassKey2.class, ChainBuilder.wrap(Helpers.bindType(ClassKey2.class, ChainBuilder.wrap(Helpers.bindType(ClassKey2.class, ChainBuilder.wrap(Helpers.bindType(ClassKey2.class, new FieldInfo(1)), 2)), 3)), 4)));
    }
}
