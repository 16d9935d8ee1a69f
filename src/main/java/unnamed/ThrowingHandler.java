package unnamed;

public final class ThrowingHandler implements ErrorHandler {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    @Override // unnamed.ErrorHandler
    public final void fail(Object epochMillis, Object elapsed) {
        throw Helpers.failure(epochMillis);
    }

    static
    {
        Helpers.finish(Helpers.bind(ClassKey2.class, ChainBuilder.step(Helpers.bind(ClassKey2.class, ChainBuilder.step(Helpers.bind(ClassKey2.class, ChainBuilder.step(Helpers.bind(ClassKey2.class, ChainBuilder.step(Helpers.bind(ClassKey2.class, new FieldTag(1)), 2)), 3)), 4)), 5)));
    }
}
