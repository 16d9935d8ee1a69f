package unnamed;

public final class FlagsSettingsMessage extends q11 {
    private static final FlagsSettingsMessage DEFAULT_INSTANCE = new FlagsSettingsMessage();
    private int flags_;
    private int width_;
    private int height_;
    private int depth_;
    private int level_;
    private byte memoizedIsInitialized = 2;

    static {
        d(FlagsSettingsMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the protobuf runtime by method code
    @Override
    public final Object i(int methodId, q11 argument) {
        int code = methodId - 1;
        if (code != 0) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilderB(FlagsSettingsMessage.DEFAULT_INSTANCE);
                }
                return new FlagsSettingsMessage();
            }
            Object[] infoObjects = {"", "", "", "", ""};
            FlagsSettingsMessage defaultInstance = DEFAULT_INSTANCE;
            return new n21(defaultInstance, "", infoObjects);
        }
        return this.memoizedIsInitialized;
    }
}
