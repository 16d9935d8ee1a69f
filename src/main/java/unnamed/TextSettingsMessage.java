/*
 * Protobuf-lite style message with three strings, flags and a size. dynamicMethod answers the
 * runtime by method code, and its schema info includes one verifier object from ProtoConstants.
 */
package unnamed;

public final class TextSettingsMessage extends GeneratedMessage {
    private static final TextSettingsMessage DEFAULT_INSTANCE = new TextSettingsMessage();
    private String title_ = "";
    private String subtitle_ = "";
    private String description_ = "";
    private int flags_;
    private int size_;

    static {
        registerDefaultInstance(TextSettingsMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the protobuf runtime by method code
    @Override
    public final Object dynamicMethod(int methodId, GeneratedMessage argument) {
        int code = methodId - 1;
        if (code != 0) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new NestedMessageBuilder(TextSettingsMessage.DEFAULT_INSTANCE);
                }
                return new TextSettingsMessage();
            }
            // The last slot holds a ProtoConstants verifier instead of a string.
            Object[] infoObjects = {"", "", "", "", "", ProtoConstants.TEXT_VERIFIER};
            return new MessageInfo2(DEFAULT_INSTANCE, "", infoObjects);
        }
        return (byte) 1;
    }
}
