/*
 * Message type holding a preference map, two enum lists and a child message, whose default
 * instance is registered when the class loads. dynamicMethod answers numbered requests and caches
 * an initialization flag that starts at 2.
 */
package unnamed;

public final class PreferenceMessage extends GeneratedMessage {
    private static final PreferenceMessage DEFAULT_INSTANCE = new PreferenceMessage();
    private int bitField0;
    private PreferenceMap settings;
    private ProtoEnum flags;
    private ChildMessageE options;
    private ProtoEnum extras;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage.registerDefaultInstance(PreferenceMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // Code 1 returns the cached flag, codes 3 to 6 return message info, a new message, a
        // builder and the default, and code 2 or any unknown code falls to the default branch.
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", ""};
                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PreferenceMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // The default branch records 1 when arg is non-null and 0 when it is null, then
                // returns null.
                this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
