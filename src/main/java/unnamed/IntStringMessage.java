/*
 * Generated protocol message holding a string, empty by default, and two ints. dynamicMethod maps
 * request index 1 to a constant initialized flag, 3 to layout info, 4 to a new instance, 5 to a
 * builder and 6 to the default instance; other indices give null. The static block registers the
 * default instance when the class loads.
 */
package unnamed;

public final class IntStringMessage extends GeneratedMessage {
    private static final IntStringMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String label_ = "";
    private int offset_;
    private int count_;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new IntStringMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        IntStringMessage intStringMessage = new IntStringMessage();
        DEFAULT_INSTANCE = intStringMessage;
        ProtoMessage.registerDefaultInstance(IntStringMessage.class, intStringMessage);
    }
}
