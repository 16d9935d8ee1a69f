package unnamed;

public final class ThrowingHandlerC implements ErrorHandler {
    public static final ThrowingHandlerC INSTANCE = new ThrowingHandlerC();

    @Override
    public final void handle(Object value, Object context) {
        throw Helpers.failureFor(value);
    }

    static {
        Class<ClassKey2> cls = ClassKey2.class;
        Class<ClassKey2> cls2 = ClassKey2.class;
        Class<ClassKey2> cls3 = ClassKey2.class;
        Helpers.freeze(Helpers.keyed(ClassKey2.class, ChainBuilder.nest(Helpers.keyed(cls3, ChainBuilder.nest(Helpers.keyed(cls2, ChainBuilder.nest(Helpers.keyed(cls, new FieldInfo(1)), 2)), 3)), 4)));
    }
}
