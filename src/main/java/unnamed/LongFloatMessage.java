/*
 * Message type with an int, a long and a float field. A dynamicMethod switch on an operation code
 * serves its runtime operations. One default instance is built and registered when the class
 * loads.
 */
package unnamed;

public final class LongFloatMessage extends GeneratedMessage {
    private static final LongFloatMessage DEFAULT_INSTANCE = new LongFloatMessage();

    static {
        GeneratedMessage.registerDefaultInstance(LongFloatMessage.class, DEFAULT_INSTANCE);
    }

    private int flags;
    private long timestamp;
    /**
     * Starts at 0.5, not zero, so new instances and the default instance both hold 0.5 until it is
     * set.
     */
    private float value = 0.5F;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage parm) {
        int index;
        // Codes are one-based: code 1 maps to case 0. Code 2, zero, negatives and anything above 6
        // reach default and get null.
        index = method - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 2:
                // Schema entries handed to MessageInfo2 together with the default instance.
                Object[] objects = new Object[]{
                        "",
                        "",
                        ""
                };
                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                // Code 4 makes a fresh instance. Code 6 returns the shared default instead.
                return new LongFloatMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
