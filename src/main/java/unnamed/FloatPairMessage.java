/*
 * Generated protocol message holding four floats. dynamicMethod maps request index 1 to a constant
 * initialized flag, 3 to layout info, 4 to a new instance, 5 to a builder and 6 to the shared
 * default instance; every other index gives null. The static block registers the default instance
 * when the class loads.
 */
package unnamed;

public final class FloatPairMessage extends GeneratedMessage {
    private static final FloatPairMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private float x_;
    private float y_;
    private float width_;
    private float height_;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new FloatPairMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        FloatPairMessage pairMessage = new FloatPairMessage();
        DEFAULT_INSTANCE = pairMessage;
        ProtoMessage.registerDefaultInstance(FloatPairMessage.class, pairMessage);
    }
}
