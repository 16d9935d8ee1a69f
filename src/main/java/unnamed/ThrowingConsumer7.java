/*
 * ErrorHandler whose accept always throws the throwable that Helpers builds from target, ignoring
 * value. Its class initialiser first passes a two-level NestedType description to Helpers.ensure.
 */
package unnamed;

public final class ThrowingConsumer7 implements ErrorHandler {
    public static final ThrowingConsumer7 INSTANCE = new ThrowingConsumer7();

    static {
        Helpers.ensure(Helpers.withType(NestedType.class, Nesting.wrap(Helpers.withType(NestedType.class, new TypeLeaf(1)), 2)));
    }

    @Override
    public final void accept(Object target, Object value) {
        throw Helpers.toThrowable(target);
    }
}
