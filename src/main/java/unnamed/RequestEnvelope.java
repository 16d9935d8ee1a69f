/*
 * Lite protocol message with one oneof-style field, a case number plus its value, starting at case
 * 0 with no value. The static block builds the default instance and registers it. dynamicMethod
 * then answers framework requests by number.
 */
package unnamed;

public final class RequestEnvelope extends GeneratedMessage {
    private int typeCase = 0;
    private Object type;
    private FieldSet unknownFields = ObjectArrayList.EMPTY;
    private static final RequestEnvelope DEFAULT_INSTANCE;

    public RequestEnvelope() {
        super();
    }

    static {
        ProtoMessage.registerDefaultInstance(RequestEnvelope.class, DEFAULT_INSTANCE = new RequestEnvelope());
    }

    // Returns the initialization flag, the message info, a new instance, a builder or the default instance.
    @Override
    public final Object dynamicMethod(int method, GeneratedMessage message) {
        // Numbers are shifted down by one. So request 2 lands in the default branch and returns
        // null, as do requests above 6.
        switch (method - 1) {
            case 0: {
                // Always reports initialized; unlike SettingsMessage5, no flag is kept.
                return (byte) 1;
            }
            case 2: {
                // Apart from empty strings, the info lists UriListMessage and this class as its
                // referenced types.
                Object[] objects = {"", "", UriListMessage.class, "", RequestEnvelope.class};
                return new MessageInfo2(RequestEnvelope.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new RequestEnvelope();
            }
            case 4: {
                return new NestedMessageBuilder(RequestEnvelope.DEFAULT_INSTANCE);
            }
            case 5: {
                return RequestEnvelope.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
