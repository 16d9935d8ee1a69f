/*
 * Message with a flag, a nested config, a version and a ratio, whose static block creates and
 * registers the shared default instance. dynamicMethod shifts the request code down by one and
 * answers with a constant byte, field info, a fresh instance, a builder or the default instance;
 * any other shifted value, including 1, returns null.
 */
package unnamed;

public final class SerializedPayload extends GeneratedMessage {
    private static final SerializedPayload DEFAULT_INSTANCE;
    private boolean enabled_;
    private ProtoMessageD config_;
    private int version_;
    private double ratio_;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage message) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new SerializedPayload();
            case 4:
                return new LiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        SerializedPayload inst = new SerializedPayload();
        DEFAULT_INSTANCE = inst;
        registerDefaultInstance(SerializedPayload.class, inst);
    }
}
