/*
 * An ErrorHandler whose accept always throws the failure built from the target. Loading the class
 * registers one binding made of nested bind and indexed helpers.
 */
package unnamed;

public final class FailingCallback implements ErrorHandler {
    public static final FailingCallback INSTANCE = new FailingCallback();

    static {
        Helpers.register(Helpers.bind(ClassKey.class, Helpers.indexed(Helpers.bind(ClassKey.class, new ArgHolder(1)), 2)));
    }

    @Override
    public final void accept(Object target, Object value) {
        throw Helpers.failure(target);
    }
}
