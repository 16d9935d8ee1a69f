/*
 * Message type holding references to three other message types (FlagMessage, RefMessageB and
 * RefMessageC) alongside an int bit field. dynamicMethod serves the flag byte, schema, new
 * instances, builders and the default registered when the class loads.
 */
package unnamed;

public final class ObjectRefMessage extends GeneratedMessage {
    private static final ObjectRefMessage DEFAULT_INSTANCE;
    private int bitField0;
    private FlagMessage firstRef;
    private RefMessageB secondRef;
    private RefMessageC thirdRef;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // Method 3 gives i = 2 and the MessageInfo2; method 6 gives i = 5 and DEFAULT_INSTANCE.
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
            return new ObjectRefMessage();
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
        // Assigned before registration, so the registered object and the one dynamicMethod returns
        // are the same.
        ObjectRefMessage objectRefMessage = new ObjectRefMessage();
        DEFAULT_INSTANCE = objectRefMessage;
        GeneratedMessage.registerDefaultInstance(ObjectRefMessage.class, objectRefMessage);
    }
}
