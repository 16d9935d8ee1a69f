/*
 * Message type with a single shared default instance, which is registered with GeneratedMessage
 * when the class loads. dynamicMethod answers numbered requests from the message runtime, and
 * getDetail reads the nested message.
 */
package unnamed;

public final class ProtoConfigMessage extends GeneratedMessage {
    // Field names are resolved reflectively by the message runtime
    private static final ProtoConfigMessage zbb = new ProtoConfigMessage();
    private int zbd;
    private DetailMessage zbf;
    /**
     * zbg stays 2 until the default branch of dynamicMethod stores 1 or 0 in it.
     */
    private byte zbg = 2;
    private FieldSet zbe = ObjectArrayList.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoConfigMessage.class, zbb);
    }

    public static ProtoConfigMessage getDefaultInstance() {
        return zbb;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage message) {
        // Dispatch is on i - 1. The results 0, 2, 3, 4 and 5 return the stored byte, the field
        // info, a new instance, a builder and the default instance. Any other value, including i =
        // 2, takes the default branch.
        switch (i - 1) {
            case 0:
                return zbg;
            case 2:
                Object[] objArr = {"", "", IntTripleMessage.class, ""};
                return new MessageInfo2(zbb, "", objArr);
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new NestedMessageBuilder(zbb);
            case 5:
                return zbb;
            default:
                this.zbg = message == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final DetailMessage getDetail() {
        DetailMessage detail = this.zbf;
        // An unset detail yields DetailMessage's default instance.
        return detail == null ? DetailMessage.getDefaultInstance() : detail;
    }
}
