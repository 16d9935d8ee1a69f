/*
 * Message type holding an int count and two long timestamps. dynamicMethod answers request numbers
 * 1 and 3 through 6 with the byte 1, schema info, a new instance, a builder, or the default
 * registered when the class loads.
 */
package unnamed;

public final class TimestampMessage extends GeneratedMessage {
    private static final TimestampMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int count;
    private long createdAt;
    private long updatedAt;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // For example, method 5 gives i = 4 and a NestedMessageBuilder over DEFAULT_INSTANCE.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE,
                    "",
                    objArr);
        } else if (i == 3) {
            return new TimestampMessage();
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
        // The default must exist before dynamicMethod or the builder can use it, so it is built
        // and registered at class load.
        TimestampMessage timestampMessage = new TimestampMessage();
        DEFAULT_INSTANCE = timestampMessage;
        GeneratedMessage.registerDefaultInstance(TimestampMessage.class, timestampMessage);
    }
}
