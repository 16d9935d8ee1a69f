/*
 * Shared ErrorHandler that throws its first argument as a throwable and ignores the second. Static
 * setup retains a chain of nested MarkerType wrappers around a TypeNode.
 */
package unnamed;

public final class NestedThrowingHandler implements ErrorHandler {
    public static final NestedThrowingHandler INSTANCE;

    @Override
    public final void handle(Object obj, Object obj2) {
        // Never returns normally.
        throw Helpers.asThrowable(obj);
    }

    static {
        INSTANCE = new NestedThrowingHandler();
        Helpers.retainType(Helpers.wrapType(MarkerType.class,
                Helpers.nestType(Helpers.wrapType(MarkerType.class,
                Helpers.nestType(Helpers.wrapType(MarkerType.class, Helpers.nestType(Helpers.wrapType(MarkerType.class, Helpers.nestType(Helpers.wrapType(MarkerType.class, Helpers.nestType(Helpers.wrapType(MarkerType.class, new TypeNode(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
