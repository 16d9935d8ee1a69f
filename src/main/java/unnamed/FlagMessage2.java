/*
 * Message type with no declared fields whose dynamicMethod keeps a per-instance byte. One method
 * code reads that byte and the default branch overwrites it; the other codes return a descriptor,
 * a new instance, a builder or the shared default.
 */
package unnamed;

public final class FlagMessage2 extends AbstractUnknownFieldsMessage {
    public FlagMessage2() {
    }

    /**
     * Starts at 2, a value different from the 0 and 1 that the default branch stores.
     */
    private byte memoizedInitState = 2;

    public final Object dynamicMethod(int method, GeneratedMessage adapter) {
        switch (method - 1)
        {
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", null);
            case 3:
                return new FlagMessage2();
            case 0:
                return memoizedInitState;
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                // Method 6 breaks out of the switch and reaches the return of the shared default
                // instance below.
                break;
            default:
                // Reached for method 2 and for any code outside 1 to 6: stores 1 when an adapter
                // is passed and 0 when it is null.
                memoizedInitState = adapter == null ? (byte) 0 : (byte) 1;
                return null;
        }
        return DEFAULT_INSTANCE;
    }

    private static final FlagMessage2 DEFAULT_INSTANCE;

    static {
        FlagMessage2 defaultInstance;
        defaultInstance = new FlagMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(FlagMessage2.class,
                defaultInstance);
    }
}
