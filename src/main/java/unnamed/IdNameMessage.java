/*
 * Message type with an int id and a string name. Its default instance is created by the field
 * initializer and registered in the static block. dynamicMethod hands out the flag byte, schema
 * info, new instances, builders or that default.
 */
package unnamed;

public final class IdNameMessage extends GeneratedMessage {
    private static final IdNameMessage DEFAULT_INSTANCE = new IdNameMessage();
    private int bitField0;
    private int id;
    private String name = "";

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            // The schema array passes ProtoConstants.ENUM_VERIFIER as its third entry.
            Object[] objArr = {"", "", ProtoConstants.ENUM_VERIFIER, ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objArr);
        } else if (i == 3) {
            return new IdNameMessage();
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
        GeneratedMessage.registerDefaultInstance(IdNameMessage.class, DEFAULT_INSTANCE);
    }
}
