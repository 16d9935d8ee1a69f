package unnamed;

public final class ThrowingHandler3 implements ErrorHandler {
    public static final ThrowingHandler3 INSTANCE = new ThrowingHandler3();

    static {
        Class<ClassKey2> keyClass = ClassKey2.class;
        Helpers.register(Helpers.create(ClassKey2.class, ChainBuilder.build(Helpers.create(keyClass, new FieldInfo(1)), 2)));
    }

    @Override
    public final void handle(final Object value, final Object other) {
        throw Helpers.toUnchecked(value);
    }
}
