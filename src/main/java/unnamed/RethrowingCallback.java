/*
 * Shared error handler that converts its first argument to a Throwable through CoreHelper and
 * throws it; the second argument is ignored.
 */
package unnamed;

public final class RethrowingCallback implements ErrorHandler {
    public static final RethrowingCallback INSTANCE = new RethrowingCallback();

    @Override
    public final void handle(Object o, Object o1) {
        throw CoreHelper.toThrowable(o);
    }

    static {
        CoreHelper.consume(CoreHelper.attach(FieldAnnotation.class, CoreHelper.withTag(CoreHelper.attach(FieldAnnotation.class, CoreHelper.withTag(CoreHelper.attach(FieldAnnotation.class, new FieldTag(1)), 2)), 3)));
    }
}
