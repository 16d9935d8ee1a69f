package unnamed;

/**
 * Error handler that rethrows its first argument. The second argument is never read.
 */
public final class NestedThrowingHandler implements ErrorHandler {
    public static final NestedThrowingHandler INSTANCE;

    @Override
    public final void handle(Object obj, Object obj2) {
        throw Helpers.asThrowable(obj);
    }

    static {
        INSTANCE = new NestedThrowingHandler();
        Class<MarkerType> baseType = MarkerType.class;
        Class<MarkerType> level1Type = MarkerType.class;
        Class<MarkerType> level2Type = MarkerType.class;
        Class<MarkerType> level3Type = MarkerType.class;
        Class<MarkerType> level4Type = MarkerType.class;
        // Registers a MarkerType structure nested six levels deep, with levels numbered 2 through
        // 6 around the base node.
        Helpers.retainType(Helpers.wrapType(MarkerType.class,
                Helpers.nestType(Helpers.wrapType(level4Type,
                Helpers.nestType(Helpers.wrapType(level3Type, Helpers.nestType(Helpers.wrapType(level2Type, Helpers.nestType(Helpers.wrapType(level1Type, Helpers.nestType(Helpers.wrapType(baseType, new TypeNode(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
