/*
 * ErrorHandler singleton whose accept always throws Helpers.unsupported for the value; loading the
 * class registers a ClassKey2 binding.
 */
package unnamed;

public final class ThrowingBiConsumer implements ErrorHandler {
    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    @Override
    public final void accept(Object value, Object other) {
        throw Helpers.unsupported(value);
    }

    static {
        Helpers.register(Helpers.bindType(ClassKey2.class, ChainBuilder.wrap(Helpers.bindType(ClassKey2.class, new FieldInfo(1)), 2)));
    }
}
