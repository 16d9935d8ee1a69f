/*
 * Throwing handler whose class initializer registers five nested tagged chains, each keyed by
 * ClassKey2.
 */
package unnamed;

public final class ThrowingErrorHandlerNested implements ErrorHandler {

    public static final ThrowingErrorHandlerNested instance = new ThrowingErrorHandlerNested();

    static {
        // Built inside out: the innermost chainTagged holds FieldInfo(1), and each next one
        // receives the previous chain tagged 2, 3, 4, then 5; only the outermost is registered.
        ChainedCollectionHelper.register(ChainedCollectionHelper.chainTagged(ClassKey2.class,
                PipelineTags.tag(
                        ChainedCollectionHelper.chainTagged(ClassKey2.class,
                                PipelineTags.tag(
                                        ChainedCollectionHelper.chainTagged(ClassKey2.class,
                                                PipelineTags.tag(
                                                        ChainedCollectionHelper.chainTagged(ClassKey2.class,
                                                                PipelineTags.tag(
                                                                        ChainedCollectionHelper.chainTagged(ClassKey2.class, new FieldInfo(1)), 2)), 3)),
                                        4)),
                5)));
    }

    @Override
    public final void handle(Object object, Object mask) {
        // Always throws, ignoring mask.
        throw ChainedCollectionHelper.error(object);
    }
}
