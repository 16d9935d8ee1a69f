/*
 * Message type with two ints, a float and two strings. Its single DEFAULT_INSTANCE is registered
 * with GeneratedMessage when the class loads.
 */
package unnamed;

public final class ProtoMessageA extends GeneratedMessage {
    private static final ProtoMessageA DEFAULT_INSTANCE = new ProtoMessageA();
    private int bits;
    private int count;
    private float ratio;
    private String label = "";
    private String text = "";

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessageA.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int option, GeneratedMessage arg) {
        // The switch is on option minus one, so option 1 returns byte 1, option 3 the layout info,
        // 4 a new instance, 5 a builder and 6 the default instance; option 2 and any other value
        // return null.
        switch (option - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = new Object[5];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                objArr[4] = "";
                return new MessageInfo2(DEFAULT_INSTANCE,
                        "",
                        objArr);
            case 3:
                return new ProtoMessageA();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
