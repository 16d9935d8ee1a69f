/*
 * Registers a default instance when the class loads, then checks that ContainingTypeHolder has a
 * default instance. It serves dynamicMethod codes: 1 gives the byte 1, 3 a nine-entry field table,
 * 4 a new message, 5 a builder and 6 the default; other codes give null.
 */
package unnamed;

public final class TariffMessage extends GeneratedMessage {
    private static final TariffMessage DEFAULT_INSTANCE;
    private int bitField0;
    private EnumType kind;
    private float weight;
    private int count;
    private boolean enabled;
    private boolean active;
    private FieldSet rules = ObjectArrayList.EMPTY;

    static {
        TariffMessage defaultInstance = new TariffMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(TariffMessage.class, defaultInstance);

        // Runs after registration, so the default instance is already registered even if this
        // check fails during class loading; a null holder instance is passed to
        // CryptoHelper.throwIllegalArgument with a message.
        ContainingTypeHolder containingType = ContainingTypeHolder.getDefaultInstance();
        if (containingType == null) {
            CryptoHelper.throwIllegalArgument("Null containingTypeDefaultInstance");
        }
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
                return new TariffMessage();
            }
            // Besides strings, the table carries EnumType.class as its third entry and
            // ProtoConstants.VERIFIER as its last.
            Object[] fieldInfos = {"", "", EnumType.class, "", "", "", "", "", ProtoConstants.VERIFIER};
            return new MessageInfo2(DEFAULT_INSTANCE,
                    "",
                    fieldInfos);
        }
        return (byte) 1;
    }
}
