/*
 * Generated protocol message holding a float score and a byte-string level that starts as EMPTY.
 * dynamicMethod maps request index 1 to a constant initialized flag, 3 to layout info, 4 to a new
 * instance, 5 to a plain MessageBuilder and 6 to the default instance; other indices give null.
 * The static block registers the default instance when the class loads.
 */
package unnamed;

public final class ScoreMessage extends GeneratedMessage {
    private static final ScoreMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private float score_;
    private ByteStringType level_ = ByteStringType.EMPTY;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ScoreMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ScoreMessage scoreMessage = new ScoreMessage();
        DEFAULT_INSTANCE = scoreMessage;
        ProtoMessage.registerDefaultInstance(ScoreMessage.class, scoreMessage);
    }
}
