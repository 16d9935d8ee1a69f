package unnamed;

public final class ThrowingCodec implements ErrorHandler {

    static {
        Class<ClassKey2> keyClass = ClassKey2.class;
        Helpers.buildDescriptor(Helpers.annotate(ClassKey2.class,
                ChainBuilder.append(Helpers.annotate(keyClass, new FieldInfo(1)), 2)));
    }

    public final void encode(Object obj, Object obj2) {
        throw Helpers.encodingError(obj);
    }

    public static final ThrowingCodec INSTANCE = new ThrowingCodec();
}
