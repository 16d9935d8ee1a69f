/*
 * Defines a message type whose one default instance is created and registered with
 * GeneratedMessage when the class loads. dynamicMethod serves numbered requests from that
 * instance, returning a marker byte, message info, a new empty message, a builder, or the default
 * itself.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessage {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private int zbd;
    private float zbf;
    private boolean zbg;
    private f31 zbi;
    private boolean zbj;
    private boolean zbk;
    private FieldSet zbe = ObjectArrayList.EMPTY;
    private int zbh = 1;

    static {
        ConfigMessage2 configMessage2 = new ConfigMessage2();
        DEFAULT_INSTANCE = configMessage2;
        GeneratedMessage.registerDefaultInstance(ConfigMessage2.class, configMessage2);
    }

    @Override
    public final Object dynamicMethod(int operation, GeneratedMessage message) {
        // Operation 4 gives step 3 and a new ConfigMessage2, and operation 6 gives the default;
        // operation 2, or any number outside one to six, returns null.
        int step = operation - 1;
        if (step == 0) {
            return (byte) 1;
        }
        if (step != 2) {
            if (step != 3) {
                if (step != 4) {
                    if (step != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            }
            return new ConfigMessage2();
        }
        return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", gu0.e, "", "", "", gu0.f, "", "", ""});
    }
}
