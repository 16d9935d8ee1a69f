/*
 * Message type with a single list of UriItem entries. Its default instance is built and registered
 * at class load, and dynamicMethod returns it, wraps it or makes new instances, depending on the
 * request number.
 */
package unnamed;

public final class UriListMessage extends GeneratedMessage {
    private static final UriListMessage DEFAULT_INSTANCE;
    private FieldSet uris = ObjectArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            // UriItem.class follows one string entry in the schema array.
            Object[] objArr = {"", UriItem.class};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objArr);
        } else if (i == 3) {
            return new UriListMessage();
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
        // Stored before registration so both paths refer to the same default object.
        UriListMessage uriListMessage = new UriListMessage();
        DEFAULT_INSTANCE = uriListMessage;
        GeneratedMessage.registerDefaultInstance(UriListMessage.class, uriListMessage);
    }
}
