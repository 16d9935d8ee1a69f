/*
 * Error handler whose accept always throws the failure built from its first argument and ignores
 * the second.
 */
package unnamed;

public final class ThrowingHandler2 implements ErrorHandler {
    public static final ThrowingHandler2 INSTANCE = new ThrowingHandler2();

    static {
        // Nests Helpers.of over ClassKey seven levels deep, with then steps 2 to 7; the built
        // value is not kept.
        Helpers.build(Helpers.of(ClassKey.class, Helpers.then(Helpers.of(ClassKey.class, Helpers.then(Helpers.of(ClassKey.class, Helpers.then(Helpers.of(ClassKey.class, Helpers.then(Helpers.of(ClassKey.class, Helpers.then(Helpers.of(ClassKey.class, Helpers.then(Helpers.of(ClassKey.class, new ArgHolder(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object left, Object right) {
        throw Helpers.failure(left);
    }
}
