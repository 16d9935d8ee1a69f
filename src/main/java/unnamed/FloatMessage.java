/*
 * Message type with a string, two int and two float fields. A static block creates one shared
 * default instance and registers it with GeneratedMessage under this class. dynamicMethod answers
 * numbered requests with a constant, a MessageInfo2 description, a fresh instance, a builder or
 * that default.
 */
package unnamed;

public final class FloatMessage extends GeneratedMessage {
    private static final FloatMessage DEFAULT_INSTANCE;
    private String text = "";
    private int firstValue;
    private int secondValue;
    private float thirdValue;
    private float fourthValue;

    static {
        FloatMessage message = new FloatMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefaultInstance(FloatMessage.class, message);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // Shifts the selector down by one. An i of 1 reaches case 0 and an i of 6 reaches case 5,
        // while an i of 2 or anything outside 1..6 returns null.
        int j = i - 1;
        switch (j) {
            case 0:
                // Answers with the constant 1 whatever the field contents are.
                return (byte) 1;
            case 2:
                Object[] objArray = {"", "", "", "", "", ProtoConstants.FIELD_INFO};
                return new MessageInfo2(DEFAULT_INSTANCE, "", objArray);
            case 3:
                return new FloatMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
