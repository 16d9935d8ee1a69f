/*
 * Throwing handler that registers a single tagged chain of FieldInfo(1) under ClassKey2 when the
 * class loads; handle ignores mask.
 */
package unnamed;

public final class ThrowingErrorHandlerSimple implements ErrorHandler {

    public static final ThrowingErrorHandlerSimple instance = new ThrowingErrorHandlerSimple();

    static {
        ChainedCollectionHelper.register(ChainedCollectionHelper.chainTagged(ClassKey2.class, new FieldInfo(1)));
    }

    @Override
    public final void handle(Object object, Object mask) {
        throw ChainedCollectionHelper.error(object);
    }
}
