/*
 * Singleton ErrorHandler that throws Helpers.unsupported(obj) from handle; loading the class
 * registers a plain, unchained ClassKey2 binding.
 */
package unnamed;

public final class ThrowOnRejectHandler implements ErrorHandler {
    public static final ThrowOnRejectHandler INSTANCE = new ThrowOnRejectHandler();

    static {
        Helpers.register(Helpers.bind(ClassKey2.class, new FieldInfo(1)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw Helpers.unsupported(obj);
    }
}
