/*
 * Message type with a string label and a float ratio. Its default instance comes from the field
 * initializer and is registered when the class loads. dynamicMethod returns the flag byte, schema
 * info, a new instance, a builder or that default, depending on the request number.
 */
package unnamed;

public final class FloatStringMessage extends GeneratedMessage {
    private static final FloatStringMessage DEFAULT_INSTANCE = new FloatStringMessage();
    private int bitField0;
    private String label = "";
    private float ratio;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objArr);
        } else if (i == 3) {
            return new FloatStringMessage();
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
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already set when it is
        // registered here.
        GeneratedMessage.registerDefaultInstance(FloatStringMessage.class, DEFAULT_INSTANCE);
    }
}
