package unnamed;

public final class ErrorThrower3 implements ErrorHandler {
    public static final ErrorThrower3 INSTANCE = new ErrorThrower3();

    static {
        Class<ClassKey2> innerKey = ClassKey2.class;
        Class<ClassKey2> middleKey = ClassKey2.class;
        Class<ClassKey2> outerKey = ClassKey2.class;
        // Wraps ClassKey2 four levels deep, chaining steps 2 to 4 around the innermost entry, and registers the result
        Helpers.register(Helpers.wrap(ClassKey2.class, ChainBuilder.chain(Helpers.wrap(outerKey,
                ChainBuilder.chain(Helpers.wrap(middleKey, ChainBuilder.chain(Helpers.wrap(innerKey,
                        new FieldInfo(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw Helpers.toException(value);
    }
}
