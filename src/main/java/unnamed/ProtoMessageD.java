/*
 * Message type with a single list field, which starts as the shared empty list, and a default
 * instance registered when the class loads.
 */
package unnamed;

public final class ProtoMessageD extends GeneratedMessage {
    private static final ProtoMessageD DEFAULT_INSTANCE = new ProtoMessageD();
    private FieldSet fields = ObjectArrayList.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessageD.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int option, GeneratedMessage arg) {
        // Option 1 returns byte 1, 3 layout info that includes ItemMessage.class, 4 a new
        // instance, 5 a builder and 6 the default instance; other options return null.
        switch (option - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = new Object[2];
                objArr[0] = "";
                objArr[1] = ItemMessage.class;
                return new MessageInfo2(DEFAULT_INSTANCE, "",
                        objArr);
            case 3:
                return new ProtoMessageD();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
