/*
 * Message type with a shared default instance, registered with GeneratedMessage when the class
 * loads, and a dynamicMethod that answers numbered requests.
 */
package unnamed;

public final class VersionSettings extends GeneratedMessage {

    private static final VersionSettings defaultInstance;

    private int bits;
    private String appVersion_ = "";
    private String appName_ = "";

    static {
        VersionSettings versionSettings = new VersionSettings();
        defaultInstance = versionSettings;
        GeneratedMessage.registerDefaultInstance(VersionSettings.class, versionSettings);
    }

    @Override
    public final Object dynamicMethod(final int method, final GeneratedMessage arg) {
        Object obj = null;
        // The code is shifted to 0-based. Code 1 returns the byte 1 and code 3 returns a
        // MessageInfo2 over the default instance. Code 4 returns a new instance, 5 a ProtoWrapper2
        // builder over the default, and 6 the default itself; 2 and any other code return null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte)1);
            case 1:
            default:
                return obj;
            case 2:
                return new MessageInfo2(VersionSettings.defaultInstance, "", new Object[] {
                    "", "", ""
                });
            case 3:
                return new VersionSettings();
            case 4:
                return new ProtoWrapper2(VersionSettings.defaultInstance);
            case 5:
                return VersionSettings.defaultInstance;
        }
    }
}
