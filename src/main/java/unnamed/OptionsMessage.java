/*
 * Registers a default instance when the class loads and serves dynamicMethod codes: 3 gives a
 * two-entry field table naming OptionEntryMessage, 4 a new message, 5 a builder, 6 the default and
 * 1 the byte 1; others give null.
 */
package unnamed;

public final class OptionsMessage extends GeneratedMessage {
    private static final OptionsMessage DEFAULT_INSTANCE;
    /**
     * Every instance, the default included, starts with the same shared ObjectArrayList.EMPTY
     * object.
     */
    private FieldSet options = ObjectArrayList.EMPTY;

    static {
        OptionsMessage defaultInstance = new OptionsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(OptionsMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage other) {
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
                return new OptionsMessage();
            }
            Object[] fieldInfos = {"", OptionEntryMessage.class};
            return new MessageInfo2(DEFAULT_INSTANCE, "", fieldInfos);
        }
        return (byte) 1;
    }
}
