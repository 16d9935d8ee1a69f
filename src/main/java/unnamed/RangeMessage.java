/*
 * Message type holding two doubles and a bit field, driven by dynamicMethod like the other message
 * classes here, except that its builder is a LiteBuilder rather than a NestedMessageBuilder.
 */
package unnamed;

public final class RangeMessage extends GeneratedMessage {
    public RangeMessage() {
    }

    private int bitField0;
    private double valueOne;
    private double valueTwo;

    public final Object dynamicMethod(int method, GeneratedMessage adapter) {
        // With the code shifted by one, method 1 returns byte 1 and method 2 returns null. Method
        // 3 returns a MessageInfo2 with three entries, 4 a new instance, 5 a builder and 6 the
        // default; other codes give null.
        switch (method - 1)
        {
            case 4:
                return new LiteBuilder(DEFAULT_INSTANCE);
            case 0:
                return (byte) 1;
            case 3:
                return new RangeMessage();
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 5:
                return DEFAULT_INSTANCE;
            case 1:
                return null;
            default:
                return null;
        }
    }

    private static final RangeMessage DEFAULT_INSTANCE;

    static {
        RangeMessage defaultInstance;
        defaultInstance = new RangeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(RangeMessage.class,
                defaultInstance);
    }
}
