/*
 * Message type with no fields. A shared default instance is registered when the class loads, and
 * dynamicMethod answers the framework's numbered requests.
 */
package unnamed;

public final class FlagMessage extends GeneratedMessage {

    private int flags;
    private static final FlagMessage DEFAULT_INSTANCE;
    private Object value;

    public FlagMessage() {
        flags = 0;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg) {
        {

            // The index is shifted down by one. Index 1 reports initialized as byte 1, 3 returns
            // the metadata, 4 a new instance, 5 a builder over the default instance, and 6 the
            // default instance itself. Any other index returns null.
            switch (methodToInvoke - 1) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", ""});
                case 3:
                    return new FlagMessage();
                case 4:
                    return new NestedMessageBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                default:
                    return null;
            }
        }

    }

    static {
        // The instance is registered at class load, so the default exists before any lookup by
        // class can ask for it.
        FlagMessage defaultInstance = new FlagMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(FlagMessage.class, defaultInstance);
    }
}
