package unnamed;

public final class RethrowingCallback implements ErrorHandler {
    public static final RethrowingCallback INSTANCE = new RethrowingCallback();

    @Override
    public final void handle(Object o, Object o1) {
        throw CoreHelper.toThrowable(o);
    }

    static {
        Class<FieldAnnotation> annotationType = FieldAnnotation.class;
        Class<FieldAnnotation> annotationType2 = FieldAnnotation.class;
        CoreHelper.consume(CoreHelper.attach(FieldAnnotation.class, CoreHelper.withTag(CoreHelper.attach(annotationType2, CoreHelper.withTag(CoreHelper.attach(annotationType, new FieldTag(1)), 2)), 3)));
    }
}
