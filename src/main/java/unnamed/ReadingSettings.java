/*
 * Message type holding an int and four floats. Its default instance is built and registered at
 * class load, and dynamicMethod answers each request from that instance.
 */
package unnamed;

public final class ReadingSettings extends GeneratedMessage {
    private static final ReadingSettings DEFAULT_INSTANCE;
    private int zbd;
    private float zbe;
    private float zbf;
    private float zbg;
    private float zbh;

    static {
        ReadingSettings readingSettings = new ReadingSettings();
        DEFAULT_INSTANCE = readingSettings;
        GeneratedMessage.registerDefaultInstance(ReadingSettings.class, readingSettings);
    }

    @Override
    public final Object dynamicMethod(int operation, GeneratedMessage message) {
        // Operation 1 returns the byte 1, operation 3 returns message info built on the default,
        // and operation 5 returns a builder over the default; operation 2 and any number outside
        // one to six return null.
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
            return new ReadingSettings();
        }
        return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
    }
}
