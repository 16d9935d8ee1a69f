package unnamed;

public final class RethrowingHandler implements ErrorHandler {
    public static final RethrowingHandler INSTANCE = new RethrowingHandler();

    static {
        Class<FieldAnnotation> annotationType = FieldAnnotation.class;
        Class<FieldAnnotation> annotationType2 = FieldAnnotation.class;
        CoreHelper.consume(CoreHelper.attach(FieldAnnotation.class, CoreHelper.withTag(CoreHelper.attach(annotationType2, CoreHelper.withTag(CoreHelper.attach(annotationType, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void handle(Object value, Object no) {
        throw CoreHelper.toThrowable(value);
    }
}
