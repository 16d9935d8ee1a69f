/*
 * Protobuf-lite style message with a float, flags, a string tag, an index and two list fields. The
 * runtime reaches it only through dynamicMethod, which by method code returns the shared default
 * instance, a fresh instance, a builder or schema info.
 */
package unnamed;

public final class ColorSettingsMessage extends GeneratedMessage {
    private static final ColorSettingsMessage DEFAULT_INSTANCE = new ColorSettingsMessage();
    private float alpha_;
    private int flags_;
    private String tag_ = "";
    /**
     * A new instance starts with index -1, not 0.
     */
    private int index_ = -1;
    private FieldSet colors_ = ObjectArrayList.EMPTY;
    /**
     * Starts as the very same empty list object as colors_.
     */
    private FieldSet extraColors_ = colors_;

    static {
        registerDefaultInstance(ColorSettingsMessage.class, DEFAULT_INSTANCE);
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
                    return new NestedMessageBuilder(ColorSettingsMessage.DEFAULT_INSTANCE);
                }
                return new ColorSettingsMessage();
            }
            Object[] infoObjects = {"", "", "", "", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", infoObjects);
        }
        // Method code 1 gives code 0 and always answers 1, so the message reports itself
        // initialized.
        return (byte) 1;
    }
}
