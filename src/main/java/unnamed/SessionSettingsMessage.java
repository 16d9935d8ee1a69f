/*
 * Message type with a version that defaults to 1, an enabled flag and a bit field. newBuilder gets
 * a NestedMessageBuilder from the registered default instance, and dynamicMethod answers the same
 * method codes as the other message classes. setDefaults writes version 1 and marks it as set in
 * the bit field.
 */
package unnamed;

public final class SessionSettingsMessage extends GeneratedMessage {
    public SessionSettingsMessage() {
    }

    public static NestedMessageBuilder newBuilder() {
        return (NestedMessageBuilder)(DEFAULT_INSTANCE.createBuilder());
    }

    private int version = 1;
    private boolean enabled;
    private int bitField0;

    public final Object dynamicMethod(int method, GeneratedMessage adapter) {
        // Method 2 (case 1) has no case of its own and falls to default, returning null.
        switch (method - 1)
        {
            case 0:
                return (byte) 1;
            case 3:
                return new SessionSettingsMessage();
            case 2:
                // The descriptor holds four entries, one of them SessionVersion.VERIFIER.
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[] {"", "", SessionVersion.VERIFIER, ""});
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private static final SessionSettingsMessage DEFAULT_INSTANCE;

    static
    {
        SessionSettingsMessage defaultInstance;
        defaultInstance = new SessionSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(SessionSettingsMessage.class,
                defaultInstance);
    }

    public static void setDefaults(SessionSettingsMessage message)
    {
        message.version = 1;
        int bits = message.bitField0;
        // Only bit 0 is set and the other bits are kept; bitField0 of 2 becomes 3.
        message.bitField0 = bits | 0x00000001;
    }
}
