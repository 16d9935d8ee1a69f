/*
 * Holds a key size and a params message, with one shared default instance that the static block
 * creates and registers with Context2. The base class calls dispatchMethod with numbered requests,
 * and it answers with a constant byte, field layout info, a new instance, a builder, the default
 * instance or a lazily built parser. Callers get a builder through newBuilder, which asks the
 * default instance for one, or read bytes with parseFrom, which parses against the default
 * instance.
 */
package unnamed;

public final class KeyTemplate2 extends Context2 {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private int keySize_;
    private KeyParams params_;
    private static final KeyTemplate2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public static CloneableWrapperA newBuilder() {
        return (CloneableWrapperA) DEFAULT_INSTANCE.newBuilderInstance();
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke) {
        switch (Helpers.dispatchTag(methodToInvoke)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "params_"});
            case 3:
                return new KeyTemplate2();
            case 4:
                return new CloneableWrapperA(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a parser published inside the
                // lock is visible to other threads, and the second read inside the lock stops two
                // racing threads from each storing their own.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyTemplate2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            MessageParser factory = new ParserFactory();
                            parser = factory;
                            PARSER = factory;
                        }
                    }
                }
                return parser;
            default:
                CryptoHelper.throwUnsupported();
                return null;
        }
    }

    /**
     * Writes the fixed value 32 straight into the field, overwriting any earlier key size.
     */
    public static void setDefaultKeySize(KeyTemplate2 obj) {
        obj.keySize_ = 32;
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    /**
     * Never returns null: an unset params field reads as the KeyParams default instance.
     */
    public final KeyParams getParams() {
        KeyParams p = this.params_;
        return p == null ? KeyParams.getDefaultInstance() : p;
    }

    public static void setParams(KeyTemplate2 obj, KeyParams value) {
        // getClass acts as a null check on obj and throws NullPointerException before the write;
        // value is not checked, and null makes getParams fall back to the default again.
        obj.getClass();
        obj.params_ = value;
    }

    static {
        // The default instance must exist before dispatchMethod and parseFrom touch
        // DEFAULT_INSTANCE, so it is built when the class loads.
        KeyTemplate2 inst = new KeyTemplate2();
        DEFAULT_INSTANCE = inst;
        Context2.registerDefaultInstance(KeyTemplate2.class, inst);
    }

    public static KeyTemplate2 parseFrom(ByteStringType input, ExtensionRegistry extensionRegistry) throws InvalidProtoException {
        return (KeyTemplate2) Context2.parseFromStream(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
