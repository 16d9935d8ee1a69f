/*
 * ErrorHandler whose encode always throws the error that Helpers.encodingError builds for the
 * value; one shared INSTANCE is exposed.
 */
package unnamed;

public final class ThrowingCodec implements ErrorHandler {

    static {
        Helpers.buildDescriptor(Helpers.annotate(ClassKey2.class,
                ChainBuilder.append(Helpers.annotate(ClassKey2.class, new FieldInfo(1)), 2)));
    }

    public final void encode(Object obj, Object obj2) {
        throw Helpers.encodingError(obj);
    }

    public static final ThrowingCodec INSTANCE = new ThrowingCodec();
}
