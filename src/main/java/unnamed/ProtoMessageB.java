/*
 * Message type with an int, a list field that starts as the shared empty list, and a string.
 * DEFAULT_INSTANCE is registered when the class loads.
 */
package unnamed;

public final class ProtoMessageB extends GeneratedMessage {
    private static final ProtoMessageB DEFAULT_INSTANCE = new ProtoMessageB();
    private int bits;
    private FieldSet fields = ObjectArrayList.EMPTY;
    private String name = "";

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessageB.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int option, GeneratedMessage arg) {
        // Option 1 returns byte 1, 3 layout info that includes EntryMessage.class, 4 a new
        // instance, 5 a builder and 6 the default instance; option 2 and unlisted options return
        // null.
        switch (option - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = new Object[4];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = EntryMessage.class;
                objArr[3] = "";
                return new MessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoMessageB();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
