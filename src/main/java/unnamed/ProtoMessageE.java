/*
 * Message type with an int, a level that starts at 1 rather than 0, a string and a float.
 * DEFAULT_INSTANCE is registered when the class loads.
 */
package unnamed;

public final class ProtoMessageE extends GeneratedMessage {
    private static final ProtoMessageE DEFAULT_INSTANCE = new ProtoMessageE();
    private int bits;
    private int level = 1;
    private String name = "";
    private float weight;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessageE.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int option, GeneratedMessage arg) {
        // Option 1 returns byte 1, 3 the layout info, 4 a new instance, 5 a LiteBuilder2 and 6 the
        // default instance; other options return null.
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
                objArr[2] = "";
                objArr[3] = "";
                return new MessageInfo2(DEFAULT_INSTANCE,
                        "", objArr);
            case 3:
                return new ProtoMessageE();
            case 4:
                return new LiteBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
