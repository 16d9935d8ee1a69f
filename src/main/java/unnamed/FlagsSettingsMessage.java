/*
 * Protobuf-lite style message of five int fields. Unlike the other messages here, it keeps a
 * memoized initialization byte, which dynamicMethod both reports and records as it serves the
 * runtime by method code.
 */
package unnamed;

public final class FlagsSettingsMessage extends GeneratedMessage {
    private static final FlagsSettingsMessage DEFAULT_INSTANCE = new FlagsSettingsMessage();
    private int flags_;
    private int width_;
    private int height_;
    private int depth_;
    private int level_;
    /**
     * Starts at 2 and is returned as-is by method code 1 until it is set to 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    static {
        registerDefaultInstance(FlagsSettingsMessage.class, DEFAULT_INSTANCE);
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
                            // Every code not listed, including method code 2, lands here. It
                            // stores 1 when an argument is given and 0 when it is null, then
                            // returns null.
                            this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new NestedMessageBuilder(FlagsSettingsMessage.DEFAULT_INSTANCE);
                }
                return new FlagsSettingsMessage();
            }
            Object[] infoObjects = {"", "", "", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", infoObjects);
        }
        // Returns the stored byte rather than a fixed 1, so a fresh instance reports 2.
        return this.memoizedIsInitialized;
    }
}
