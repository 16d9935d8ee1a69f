package unnamed;

public final class SettingsMessage extends GeneratedMessage {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private FieldSet entries = EmptyFieldSet.EMPTY;
    private FieldSet sortedEntries = entries;

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, defaultInstance);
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
                return new SettingsMessage();
            }
            Object[] fieldInfos = {"", SettingsItemMessage.class, "", IntTripleMessage2.class};
            return new MessageInfo2(DEFAULT_INSTANCE, "", fieldInfos);
        }
        return (byte) 1;
    }
}
