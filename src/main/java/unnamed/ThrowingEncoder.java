/*
 * Encoder whose encode always throws the exception from Helpers.unsupported. Its static block
 * registers nested ClassKey encoders tagged 2 and 3 when the class loads.
 */
package unnamed;

public final class ThrowingEncoder implements ErrorHandler {
    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

    @Override // unnamed.ErrorHandler
    public final void encode(Object obj, Object obj2) {
        throw Helpers.unsupported(obj);
    }

    static {
        Helpers.registerEncoder(Helpers.encoderFor(ClassKey.class, Helpers.tagged(Helpers.encoderFor(ClassKey.class, Helpers.tagged(Helpers.encoderFor(ClassKey.class, new ArgHolder(1)), 2)), 3)));
    }
}
