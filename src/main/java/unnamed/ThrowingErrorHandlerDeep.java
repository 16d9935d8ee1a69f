/*
 * Throwing handler like the others, whose class initializer registers a chain nested five levels
 * deep, each level keyed by ClassKey.
 */
package unnamed;

public final class ThrowingErrorHandlerDeep implements ErrorHandler {

    public static final ThrowingErrorHandlerDeep instance = new ThrowingErrorHandlerDeep();

    static {
        // Built inside out: the innermost chain holds ArgHolder(1), and each outer chain receives
        // the previous one wrapped with 2, 3, 4 and then 5; only the outermost is registered.
        ChainedCollectionHelper.register(ChainedCollectionHelper.chain(ClassKey.class,
                ChainedCollectionHelper.wrap(
                        ChainedCollectionHelper.chain(ClassKey.class,
                                ChainedCollectionHelper.wrap(
                                        ChainedCollectionHelper.chain(ClassKey.class,
                                                ChainedCollectionHelper.wrap(
                                                        ChainedCollectionHelper.chain(ClassKey.class,
                                                                ChainedCollectionHelper.wrap(
                                                                        ChainedCollectionHelper.chain(ClassKey.class,
                                                                                new ArgHolder(1)), 2)), 3)),
                                        4)),
                5)));
    }

    @Override
    public final void handle(Object object, Object mask) {
        // Always throws, whatever mask is.
        throw ChainedCollectionHelper.error(object);
    }
}
