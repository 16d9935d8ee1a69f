/*
 * Message type with one shared default instance, built and registered in the static block when the
 * class loads, and a dynamicMethod that answers numbered requests from GeneratedMessage.
 */
package unnamed;

public final class GeneratedSettings extends GeneratedMessage {

    private static final GeneratedSettings defaultInstance;
    private SettingsValue settings_;
    private ConfigValue config_;
    private String name_ = "";
    private int bits;
    private boolean enabled_;

    static {
        GeneratedSettings generatedSettings = new GeneratedSettings();
        defaultInstance = generatedSettings;
        GeneratedMessage.registerDefaultInstance(GeneratedSettings.class, generatedSettings);
    }

    @Override
    public final Object dynamicMethod(final int method, final GeneratedMessage arg) {
        Object obj = null;
        // The 1-based code is shifted to 0-based. Code 1 returns the byte 1 and code 3 returns a
        // MessageInfo2 describing the default instance. Code 4 returns a new empty instance, 5 a
        // LiteBuilder2 over the default, and 6 the default itself; 2 and any other code return
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return obj;
            case 2:
                return new MessageInfo2(GeneratedSettings.defaultInstance, "", new Object[] {
                    "", "", "", "", ""
                });
            case 3:
                return new GeneratedSettings();
            case 4:
                return new LiteBuilder2(GeneratedSettings.defaultInstance);
            case 5:
                return GeneratedSettings.defaultInstance;
        }
    }
}
