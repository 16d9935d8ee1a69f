/*
 * Error handler whose accept always throws the failure built from its first argument and ignores
 * the second.
 */
package unnamed;

public final class ThrowingConsumer2 implements ErrorHandler {
    public static final ThrowingConsumer2 INSTANCE = new ThrowingConsumer2();

    static {
        // The value built here is discarded; only the call's side effects remain.
        Helpers.build(Helpers.forClassTag(ClassKey2.class, ChainBuilder.chain(Helpers.forClassTag(ClassKey2.class, ChainBuilder.chain(Helpers.forClassTag(ClassKey2.class, new FieldInfo(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object left, Object right) {
        throw Helpers.failure(left);
    }
}
