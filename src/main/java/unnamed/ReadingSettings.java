package unnamed;

public final class ReadingSettings extends q11 {
    private static final ReadingSettings DEFAULT_INSTANCE;
    private int zbd;
    private float zbe;
    private float zbf;
    private float zbg;
    private float zbh;

    static {
        ReadingSettings readingSettings = new ReadingSettings();
        DEFAULT_INSTANCE = readingSettings;
        q11.d(ReadingSettings.class, readingSettings);
    }

    @Override
    public final Object i(int operation, q11 message) {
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
                return new sr0(DEFAULT_INSTANCE);
            }
            return new ReadingSettings();
        }
        return new n21(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
    }
}
