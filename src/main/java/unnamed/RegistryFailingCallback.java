/*
 * An ErrorHandler whose accept always throws the failure built from the target. Loading the class
 * registers FieldInfo(1) attached to ClassKey2.
 */
package unnamed;

public final class RegistryFailingCallback implements ErrorHandler {
    public static final RegistryFailingCallback INSTANCE = new RegistryFailingCallback();

    static {
        Helpers.register(Helpers.attach(ClassKey2.class, new FieldInfo(1)));
    }

    @Override
    public final void accept(Object target, Object value) {
        throw Helpers.failure(target);
    }
}
