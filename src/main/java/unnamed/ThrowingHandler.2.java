package unnamed;

/**
 * Error handler that ignores its second argument and rethrows the first.
 */
public final class ThrowingHandler implements ErrorHandler {
    public static final ThrowingHandler INSTANCE;

    @Override
    public final void handle(Object obj, Object obj2) {
        throw Helpers.asThrowable(obj);
    }

    static {
        INSTANCE = new ThrowingHandler();
        Class<MarkerType> markerType = MarkerType.class;
        // Registers a type nested two levels deep.
        Helpers.retainType(Helpers.wrapType(MarkerType.class, Helpers.nestType(Helpers.wrapType(markerType, new TypeNode(1)), 2)));
    }
}
