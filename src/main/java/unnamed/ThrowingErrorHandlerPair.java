/*
 * Throwing handler whose class initializer registers three nested tagged chains keyed by
 * ClassKey2.
 */
package unnamed;

public final class ThrowingErrorHandlerPair implements ErrorHandler {

    public static final ThrowingErrorHandlerPair instance = new ThrowingErrorHandlerPair();

    static {
        // FieldInfo(1) sits innermost, and the two outer chains receive the inner ones tagged 2
        // and then 3.
        ChainedCollectionHelper.register(ChainedCollectionHelper.chainTagged(ClassKey2.class,
                PipelineTags.tag(
                        ChainedCollectionHelper.chainTagged(ClassKey2.class,
                                PipelineTags.tag(
                                        ChainedCollectionHelper.chainTagged(ClassKey2.class,
                                                new FieldInfo(1)), 2)),
                3)));
    }

    @Override
    public final void handle(Object object, Object mask) {
        throw ChainedCollectionHelper.error(object);
    }
}
