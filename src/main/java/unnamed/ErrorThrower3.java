package unnamed;

public final class ErrorThrower3 implements ErrorHandler {
    public static final ErrorThrower3 INSTANCE = new ErrorThrower3();

    static {
        // Wraps ClassKey2 four levels deep, chaining steps 2 to 4 around the innermost entry, and registers the result
        Helpers.register(Helpers.wrap(ClassKey2.class, ChainBuilder.chain(Helpers.wrap(ClassKey2.class,
                ChainBuilder.chain(Helpers.wrap(ClassKey2.class, ChainBuilder.chain(Helpers.wrap(ClassKey2.class,
                        new FieldInfo(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw Helpers.toException(value);
    }
}
