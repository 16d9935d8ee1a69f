/*
 * Message type with a float, a boolean and a byte-string field plus a presence bit field. Its
 * shared default instance is registered with GeneratedMessage when the class loads, and its
 * behaviour is reached through numbered dynamicMethod requests.
 */
package unnamed;

public final class FloatSettingMessage extends GeneratedMessage {
    private static final FloatSettingMessage DEFAULT_INSTANCE = new FloatSettingMessage();
    private int bitField0;
    private float threshold;
    private boolean enabled;
    private ByteStringType mode = ByteStringType.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(FloatSettingMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // Request codes are shifted by one: 1 returns the initialized flag 1, 3 the message info,
        // 4 a new empty message, 5 a builder over the default instance, and 6 the default itself;
        // 2 and unknown codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new FloatSettingMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
