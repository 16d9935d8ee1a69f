/*
 * Holds one shared default instance, created and registered in the static block before any other
 * use. dynamicMethod answers numbered requests with a flag byte, an info object, a fresh instance,
 * a builder or that default.
 */
package unnamed;

public final class LiteMessage extends GeneratedMessage {
    private static final LiteMessage DEFAULT_INSTANCE;
    private long timestamp_;
    private FieldSet items_ = ObjectArrayList.EMPTY;
    private int bitField0_;

    static {
        LiteMessage liteMessage = new LiteMessage();
        DEFAULT_INSTANCE = liteMessage;
        ProtoMessage.registerDefaultInstance(LiteMessage.class, liteMessage);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage protoMessage) {
        // Requests are numbered from 1: method 1 yields the byte 1, method 6 the shared default,
        // and method 2 or any number outside 1..6 yields null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new LiteMessage();
            case 4:
                return new LiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
