/*
 * Message type with three int fields and a shared default instance, registered with
 * GeneratedMessage by a static block. dynamicMethod works like the other generated types here,
 * with two differences: its first selector returns a stored byte instead of a constant, and its
 * default branch writes that byte before returning null.
 */
package unnamed;

public final class IntTripleMessage extends GeneratedMessage {
    private static final IntTripleMessage DEFAULT_INSTANCE;
    /**
     * Starts at 2, a value the default branch never writes; that branch stores only 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private int firstValue;
    private int secondValue;
    private int thirdValue;

    static {
        IntTripleMessage message = new IntTripleMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefaultInstance(IntTripleMessage.class, message);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        int j = i - 1;
        switch (j) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objArray = {"", "", ""};
                return new MessageInfo2(DEFAULT_INSTANCE, "", objArray);
            case 3:
                return new IntTripleMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Reached for an i of 2 or any value outside 1..6. A null argument stores 0 and
                // any other stores 1, so a later call with i of 1 returns 0 or 1 instead of 2.
                this.memoizedIsInitialized = generatedMessage == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
