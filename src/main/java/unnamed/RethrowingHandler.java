/*
 * Stateless error handler whose single instance turns the first argument into a Throwable and
 * throws it; the second argument is unused.
 */
package unnamed;

public final class RethrowingHandler implements ErrorHandler {
    public static final RethrowingHandler INSTANCE = new RethrowingHandler();

    static {
        CoreHelper.consume(CoreHelper.attach(FieldAnnotation.class, CoreHelper.withTag(CoreHelper.attach(FieldAnnotation.class, CoreHelper.withTag(CoreHelper.attach(FieldAnnotation.class, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void handle(Object value, Object no) {
        throw CoreHelper.toThrowable(value);
    }
}
