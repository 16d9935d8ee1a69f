/*
 * Message type holding a case number, an untyped value and a float. It answers operation codes
 * through dynamicMethod and registers a default instance at class load.
 */
package unnamed;

public final class MixedValueMessage extends GeneratedMessage {
    private static final MixedValueMessage DEFAULT_INSTANCE = new MixedValueMessage();

    static {
        GeneratedMessage.registerDefaultInstance(MixedValueMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Starts at zero, which is also its Java default.
     */
    private int variantCase = 0;
    private Object variant;
    private float weight;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage parm) {
        int index;
        // Code 1 maps to case 0. Code 2 and codes outside 1 to 6 fall through to null.
        index = method - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 2:
                // FloatPairMessage2 is the one class reference among the schema entries, so the
                // message type is linked to it here.
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        FloatPairMessage2.class
                };
                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                // Code 4 gives a new empty instance. Code 5 gives a builder seeded with the
                // default.
                return new MixedValueMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
