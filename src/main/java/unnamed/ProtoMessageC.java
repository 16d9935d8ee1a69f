/*
 * Message type with two strings, an int and a nested FlaggedMessageLite, registered through
 * DEFAULT_INSTANCE when the class loads. Instead of always reporting 1, it caches its
 * initialization result in memoizedIsInitialized.
 */
package unnamed;

public final class ProtoMessageC extends GeneratedMessage {
    private static final ProtoMessageC DEFAULT_INSTANCE = new ProtoMessageC();
    private int bits;
    private FlaggedMessageLite flagged;
    private String name = "";
    /**
     * 2 means not yet computed; option 2 stores 0 or 1 here.
     */
    private byte memoizedIsInitialized = 2;
    private String title = "";

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessageC.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int option, GeneratedMessage arg) {
        switch (option - 1) {
            case 0:
                // Option 1 returns the cached byte as it stands, which stays 2 until option 2 has
                // run.
                return memoizedIsInitialized;
            case 1:
            default:
                // Option 2, and any unlisted option, records 1 when arg is non-null and 0 when it
                // is null. Options 3 to 6 give the layout info, a new instance, a builder and the
                // default instance.
                if (arg == null) {
                    memoizedIsInitialized = 0;
                } else {
                    memoizedIsInitialized = 1;
                }
                return null;
            case 2:
                Object[] objArr = new Object[4];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                return new MessageInfo2(DEFAULT_INSTANCE,
                        "", objArr);
            case 3:
                return new ProtoMessageC();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
