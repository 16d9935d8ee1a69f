/*
 * Singleton ErrorHandler that throws the exception built by EncoderSupport.unsupported for the key
 * and ignores the second argument.
 */
package unnamed;

public final class ThrowingHandler6 implements ErrorHandler {
    public static final ThrowingHandler6 INSTANCE = new ThrowingHandler6();

    static {
        EncoderSupport.describe(EncoderSupport.tagged(FieldTag.class, new FieldTagValue(1)));
    }

    public ThrowingHandler6() {}

    @Override
    public final void handle(Object key, Object ignored) {
        throw EncoderSupport.unsupported(key);
    }
}
