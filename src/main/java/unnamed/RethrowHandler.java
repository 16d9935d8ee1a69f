/*
 * Singleton ErrorHandler whose handle method always throws the exception built by
 * EncoderSupport.unsupported for the given key, ignoring the second argument.
 */
package unnamed;

public final class RethrowHandler implements ErrorHandler {
    public static final RethrowHandler INSTANCE = new RethrowHandler();

    static {
        EncoderSupport.describe(EncoderSupport.tagged(FieldTag.class, new FieldTagValue(1)));
    }

    public RethrowHandler() {}

    @Override
    public final void handle(Object key, Object ignored) {
        throw EncoderSupport.unsupported(key);
    }
}
