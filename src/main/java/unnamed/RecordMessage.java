/*
 * Lite message type with a header, a ratio and an items list that starts as the shared empty list.
 * One default instance is created and registered with LiteMessage at class load.
 */
package unnamed;

public final class RecordMessage extends GeneratedMessage {
    private static final RecordMessage DEFAULT_INSTANCE;

    // Fields are read reflectively by the message runtime.
    private int flags_;

    private RecordHeader header_;

    private float ratio_;

    private FieldSet items_ = ObjectArrayList.EMPTY;

    static {
        RecordMessage message = new RecordMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefaultInstance(RecordMessage.class, message);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage other) {
        // Request numbers start at 1: 1 gives byte 1, 3 a MessageInfo2 whose objects include
        // PointSettingsMessage.class, 4 a new message, 5 a builder over the default and 6 the
        // default itself. Every other number gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", PointSettingsMessage.class, ""};
                return new MessageInfo2(
                        DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new RecordMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
