/*
 * Message type with an int, a long and a float. Loading the class creates and registers its
 * default instance, which dynamicMethod returns or builds on for each request.
 */
package unnamed;

public final class SampleMessage extends GeneratedMessage {
    private static final SampleMessage DEFAULT_INSTANCE;
    private int zbd;
    private long zbe;
    private float zbf;

    static {
        SampleMessage sampleMessage = new SampleMessage();
        DEFAULT_INSTANCE = sampleMessage;
        GeneratedMessage.registerDefaultInstance(SampleMessage.class, sampleMessage);
    }

    @Override
    public final Object dynamicMethod(int operation, GeneratedMessage message) {
        // Operation 4 yields step 3 and a fresh SampleMessage rather than the default; operation 2
        // and any unknown number yield null.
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
            return new SampleMessage();
        }
        return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
