/*
 * The static block creates one default instance and registers it. dynamicMethod then answers by
 * request number with a flag byte, message info, a new instance, a ProtoWrapper2 around the
 * default, or the default itself.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessage {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int version;
    private int count;
    private FieldSet fields = ObjectArrayList.EMPTY;
    private FieldSet lastFields;

    static {
        ProtoMessage2 message = new ProtoMessage2();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefaultInstance(ProtoMessage2.class, message);
    }

    { this.lastFields = this.fields; }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage args) {
        // Cases are keyed on method minus one. So method 1 returns the byte 1, and method 2 (case
        // 1), like any unlisted number, falls through to null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] messageInfo = {"", "", ProtoEnum.class, "", ""};
                return new MessageInfo2(DEFAULT_INSTANCE, "", messageInfo);
            }
            case 3: {
                return new ProtoMessage2();
            }
            case 4: {
                return new ProtoWrapper2(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
