/*
 * Lite message type whose single default instance is created and registered with LiteMessage when
 * the class loads. dynamicMethod answers numbered runtime requests by handing out that instance,
 * fresh instances, builders or the message schema.
 */
package unnamed;

public final class GeometryMessage extends GeneratedMessage {
    private static final GeometryMessage DEFAULT_INSTANCE;
    // Fields are read reflectively by the message runtime.
    private int flags_;
    private float left_;
    private float top_;
    private float right_;
    private float bottom_;


    @Override
    public final Object dynamicMethod(int i, GeneratedMessage other) {
        // Request numbers start at 1: 1 gives byte 1, 3 the MessageInfo2 schema, 4 a new empty
        // message, 5 a builder over the default and 6 the default itself. Request 2 and every
        // other number give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                return new MessageInfo2(
                        DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new GeometryMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        GeometryMessage geometryMessage = new GeometryMessage();
        DEFAULT_INSTANCE = geometryMessage;
        LiteMessage.registerDefaultInstance(GeometryMessage.class, geometryMessage);
    }
}
