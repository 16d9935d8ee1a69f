package unnamed;

public final class VersionSettings extends q11 {

    private static final VersionSettings defaultInstance;

    private int bits;
    private String appVersion_ = "";
    private String appName_ = "";

    static {
        VersionSettings versionSettings = new VersionSettings();
        defaultInstance = versionSettings;
        q11.d(VersionSettings.class, versionSettings);
    }

    @Override
    public final Object i(final int method, final q11 arg) {
        Object obj = null;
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
                return new ProtoWrapper(VersionSettings.defaultInstance);
            case 5:
                return VersionSettings.defaultInstance;
        }
    }
}
