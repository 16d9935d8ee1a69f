/*
 * Protobuf-lite style message with two strings, a count, flags, a float ratio and two booleans.
 * dynamicMethod answers the runtime by method code, as the other messages here do.
 */
package unnamed;

public final class SettingsMessage3 extends GeneratedMessage {
    private static final SettingsMessage3 DEFAULT_INSTANCE = new SettingsMessage3();
    private int count_;
    private String description_ = "";
    private int flags_;
    private float ratio_;
    private boolean enabled_;
    private boolean active_;
    private String name_ = "";

    static {
        registerDefaultInstance(SettingsMessage3.class, DEFAULT_INSTANCE);
    }

    // Answers the protobuf runtime by method code
    @Override
    public final Object dynamicMethod(int methodId, GeneratedMessage argument) {
        // Example: methodId 6 gives code 5 and returns the shared default, while methodId 2 or 7
        // gives code 1 or 6 and returns null.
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
                    return new NestedMessageBuilder(SettingsMessage3.DEFAULT_INSTANCE);
                }
                return new SettingsMessage3();
            }
            Object[] infoObjects = {"", "", "", "", "", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", infoObjects);
        }
        return (byte) 1;
    }
}
