package unnamed;

public final class SampleMessage extends q11 {
    private static final SampleMessage DEFAULT_INSTANCE;
    private int zbd;
    private long zbe;
    private float zbf;

    static {
        SampleMessage sampleMessage = new SampleMessage();
        DEFAULT_INSTANCE = sampleMessage;
        q11.d(SampleMessage.class, sampleMessage);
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
                return new it0(DEFAULT_INSTANCE);
            }
            return new SampleMessage();
        }
        return new n21(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
