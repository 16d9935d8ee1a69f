/*
 * Singleton ErrorHandler: handle always throws what Helpers.unsupported builds from obj, and
 * loading the class registers a chained ClassKey2 binding.
 */
package unnamed;

public final class ThrowOnErrorHandler implements ErrorHandler {
    public static final ThrowOnErrorHandler INSTANCE = new ThrowOnErrorHandler();

    static {
        Helpers.register(Helpers.bind(ClassKey2.class, ChainBuilder.chain(Helpers.bind(ClassKey2.class, new FieldInfo(1)), 2)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw Helpers.unsupported(obj);
    }
}
