/*
 * Registers one default instance when the class loads and answers dynamicMethod codes with a
 * three-entry field table, a new message, a builder or that default; code 1 gives the byte 1, and
 * the rest give null.
 */
package unnamed;

public final class ReceiptItemMessage extends GeneratedMessage {
    private static final ReceiptItemMessage DEFAULT_INSTANCE;
    private int bitField0;
    private float score;
    /**
     * Starts at the shared ByteStringType.EMPTY value in every instance, the default included.
     */
    private ByteStringType data = ByteStringType.EMPTY;

    static {
        ReceiptItemMessage defaultInstance = new ReceiptItemMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ReceiptItemMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage other) {
        // Subtracting 1 turns codes 1, 3, 4, 5 and 6 into selectors 0, 2, 3, 4 and 5; code 2
        // becomes 1 and so returns null.
        int selector = method - 1;
        if (selector != 0) {
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        if (selector != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new NestedMessageBuilder(DEFAULT_INSTANCE);
                }
                return new ReceiptItemMessage();
            }
            Object[] fieldInfos = {"", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE,
                    "",
                    fieldInfos);
        }
        return (byte) 1;
    }
}
