/*
 * Message type holding three ints. Its default instance is built and registered in the static
 * block and handed out by dynamicMethod.
 */
package unnamed;

public final class IntTripleMessage2 extends GeneratedMessage {
    private static final IntTripleMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private int first;
    private int second;
    private int third;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // Request numbers are shifted down by one. Method 1 yields the byte 1, 3 the MessageInfo2,
        // 4 a new instance, 5 a NestedMessageBuilder and 6 the default; anything else yields null.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objArr);
        } else if (i == 3) {
            return new IntTripleMessage2();
        } else {
            if (i == 4) {
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            }
            if (i != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        // The instance is stored before it is registered, so dynamicMethod never sees a null
        // default after class load.
        IntTripleMessage2 intTripleMessage2 = new IntTripleMessage2();
        DEFAULT_INSTANCE = intTripleMessage2;
        GeneratedMessage.registerDefaultInstance(IntTripleMessage2.class, intTripleMessage2);
    }
}
