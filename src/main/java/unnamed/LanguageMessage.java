/*
 * Keeps a registered default instance and serves dynamicMethod requests. Unlike the other messages
 * here, it caches an initialization-state byte: code 1 returns that byte, and the unmatched codes
 * overwrite it.
 */
package unnamed;

public final class LanguageMessage extends GeneratedMessage {
    private static final LanguageMessage DEFAULT_INSTANCE;
    private int bitField0;
    private float weight;
    private String code = "";
    private String label = "";
    private FieldSet options = ObjectArrayList.EMPTY;
    /**
     * Stays 2 until a call falls into the last branch of dynamicMethod, which stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    static {
        LanguageMessage defaultInstance = new LanguageMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(LanguageMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage other) {
        int selector = method - 1;
        if (selector != 0) {
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        if (selector != 5) {
                            // Code 2 and every unmatched code land here; for example
                            // dynamicMethod(2, null) stores 0, so a later dynamicMethod(1, x)
                            // returns 0.
                            memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new NestedMessageBuilder(DEFAULT_INSTANCE);
                }
                return new LanguageMessage();
            }
            Object[] fieldInfos = {"", "", "", "", OptionMessage.class, ""};
            return new MessageInfo2(DEFAULT_INSTANCE,
                    "",
                    fieldInfos);
        }
        return memoizedIsInitialized;
    }
}
