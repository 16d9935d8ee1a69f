/*
 * Holds one shared default instance, created and registered when the class loads, and answers
 * numbered requests through dynamicMethod; both the builder and the field table are built from
 * that default.
 */
package unnamed;

public final class EntryListMessage extends GeneratedMessage {
    private static final EntryListMessage DEFAULT_INSTANCE;
    private Object oneofValue;
    private int bitField0 = 0;

    static {
        EntryListMessage defaultInstance = new EntryListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(EntryListMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage other) {
        // Codes map as follows: 1 returns the byte 1, 3 the field table, 4 a new empty message, 5
        // a builder and 6 the default instance; 2, 7 and any other code give null.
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
                return new EntryListMessage();
            }
            Object[] fieldInfos = {"", "", EntriesMessage.class, EntryChoiceMessage.class, EntryOptionMessage.class};
            return new MessageInfo2(DEFAULT_INSTANCE,
                    "",
                    fieldInfos);
        }
        return (byte) 1;
    }
}
