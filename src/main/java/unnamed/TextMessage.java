/*
 * Generated protocol message holding a number, two strings and two lists, with both lists starting
 * as the shared EMPTY list. dynamicMethod maps request index 1 to a constant initialized flag, 3
 * to layout info, 4 to a new instance, 5 to a builder and 6 to the default instance; other indices
 * give null. The static block registers the default instance when the class loads.
 */
package unnamed;

public final class TextMessage extends GeneratedMessage {
    private static final TextMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int number_;
    private String title_ = "";
    private FieldSet items_ = ObjectArrayList.EMPTY;
    private String body_ = "";
    private FieldSet tags_ = ObjectArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new TextMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        TextMessage textMessage = new TextMessage();
        DEFAULT_INSTANCE = textMessage;
        ProtoMessage.registerDefaultInstance(TextMessage.class, textMessage);
    }
}
