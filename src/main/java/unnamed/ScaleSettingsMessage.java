/*
 * Protobuf-lite style message with flags, a double factor, a float threshold, a count and a nested
 * TargetMessage. dynamicMethod serves the runtime by method code, returning the shared default
 * instance, fresh instances, builders or schema info.
 */
package unnamed;

public final class ScaleSettingsMessage extends GeneratedMessage {
    private static final ScaleSettingsMessage DEFAULT_INSTANCE = new ScaleSettingsMessage();
    private int flags_;
    /**
     * Non-zero defaults: new instances start with factor 1.0 and threshold 0.3 rather than 0.
     */
    private double factor_ = 1.0;
    private float scaleThreshold_ = 0.3f;
    private int count_;
    /**
     * A new instance has no target; the field starts null.
     */
    private TargetMessage target_;

    static {
        registerDefaultInstance(ScaleSettingsMessage.class, DEFAULT_INSTANCE);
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
                    return new NestedMessageBuilder(ScaleSettingsMessage.DEFAULT_INSTANCE);
                }
                return new ScaleSettingsMessage();
            }
            Object[] infoObjects = {"", "", "", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", infoObjects);
        }
        return (byte) 1;
    }
}
