/*
 * ErrorHandler singleton whose callbacks never return normally: each throws what a Helpers call
 * builds from its first argument and ignores the second. The static block passes nested bind/step
 * chains numbered 1 to 5, and a two-level wrapped type, through Helpers.
 */
package unnamed;

public final class ThrowingHandler implements ErrorHandler {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    @Override // unnamed.ErrorHandler
    public final void fail(Object epochMillis, Object elapsed) {
        throw Helpers.failure(epochMillis);
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw Helpers.asThrowable(obj);
    }

    static
    {
        Helpers.finish(Helpers.bind(ClassKey2.class, ChainBuilder.step(Helpers.bind(ClassKey2.class, ChainBuilder.step(Helpers.bind(ClassKey2.class, ChainBuilder.step(Helpers.bind(ClassKey2.class, ChainBuilder.step(Helpers.bind(ClassKey2.class, new FieldTag(1)), 2)), 3)), 4)), 5)));
        Helpers.retainType(Helpers.wrapType(MarkerType.class, Helpers.nestType(Helpers.wrapType(MarkerType.class, new TypeNode(1)), 2)));
    }
}
