/*
 * Error handler whose handle never returns: it throws the error ChainedCollectionHelper builds for
 * the object, ignoring mask.
 */
package unnamed;

public final class ThrowingErrorHandler implements ErrorHandler {

    public static final ThrowingErrorHandler instance = new ThrowingErrorHandler();

    static {
        // Registers a single chain when the class loads.
        ChainedCollectionHelper.register(ChainedCollectionHelper.chain(ClassKey.class, new ArgHolder(1)));
    }

    @Override
    public final void handle(Object object, Object mask) 
    {
        throw ChainedCollectionHelper.error(object);
    }
}
