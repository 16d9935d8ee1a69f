/*
 * Protobuf-lite style message of three int fields and four float fields. dynamicMethod answers the
 * runtime by method code, as its siblings do. Its schema info additionally carries two verifier
 * objects from ProtoConstants.
 */
package unnamed;

public final class PointSettingsMessage extends GeneratedMessage {
    private static final PointSettingsMessage DEFAULT_INSTANCE = new PointSettingsMessage();
    private int flags_;
    private int mode_;
    private int count_;
    private float x_;
    private float y_;
    private float z_;
    private float scale_;

    static {
        registerDefaultInstance(PointSettingsMessage.class, DEFAULT_INSTANCE);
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
                    return new NestedMessageBuilder(PointSettingsMessage.DEFAULT_INSTANCE);
                }
                return new PointSettingsMessage();
            }
            // Two slots hold ProtoConstants verifier objects instead of strings.
            Object[] infoObjects = {"", "", "", "", "", ProtoConstants.POINT_FIRST_VERIFIER, "", ProtoConstants.POINT_SECOND_VERIFIER, ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", infoObjects);
        }
        // Method code 1 always answers 1, so the message always reports itself initialized.
        return (byte) 1;
    }
}
