/*
 * Message of three int fields, all zero by default. The default instance is created and registered
 * once, at class initialization.
 */
package unnamed;

public final class ThreeIntMessage extends GeneratedMessage {
    private static final ThreeIntMessage DEFAULT_INSTANCE;

    private int zbd;
    private int zbe;
    private int zbf;



    static {
        ThreeIntMessage instance = new ThreeIntMessage();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(ThreeIntMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage argument) {
        // Requests are 1-based. Request 2 falls through to the default null, 3 builds MessageInfo2
        // from a three-entry table, 4 and 5 create a message or a builder, and 6 returns the
        // shared default instance.
        switch(method - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ThreeIntMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
