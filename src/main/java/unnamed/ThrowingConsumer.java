/*
 * Singleton ErrorHandler whose accept never returns normally: it throws the error that
 * Helpers.errorFor builds from the first argument and ignores the second.
 */
package unnamed;

public final class ThrowingConsumer implements ErrorHandler {

    /**
     * Shared instance; the class holds no state.
     */
    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();


    static {
        // Builds a four-level nested ClassKey chain when the class loads.
        Helpers.register(Helpers.bind(ClassKey.class, Helpers.withIndex(Helpers.bind(ClassKey.class, Helpers.withIndex(Helpers.bind(ClassKey.class, Helpers.withIndex(Helpers.bind(ClassKey.class, new ArgHolder(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object first, Object second) {
        throw Helpers.errorFor(first);
    }
}
