/*
 * Singleton ErrorHandler whose handle always throws Helpers.unsupported(obj); loading the class
 * registers a chained ClassKey2 binding.
 */
package unnamed;

public final class ThrowOnFailureHandler implements ErrorHandler {
    public static final ThrowOnFailureHandler INSTANCE = new ThrowOnFailureHandler();

    static {
        Helpers.register(Helpers.bind(ClassKey2.class, ChainBuilder.chain(Helpers.bind(ClassKey2.class, new FieldInfo(1)), 2)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw Helpers.unsupported(obj);
    }
}
