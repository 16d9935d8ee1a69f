/*
 * Generated message holding location, details, a repeated entries list, a timestamp and a version.
 * It answers numbered runtime requests through dynamicMethod, using a default instance registered
 * when the class loads.
 */
package unnamed;

public final class ProtoStateMessage extends AbstractUnknownFieldsMessage {
    private static final ProtoStateMessage DEFAULT_INSTANCE;
    /**
     * Stays 2 until dynamicMethod records 0 or 1.
     */
    private byte memoizedState = 2;
    private LocationMessage location;
    private FieldSet entries;
    private long timestamp;
    private DetailsMessage details;
    private int version;

    static {
        ProtoStateMessage protoStateMessage = new ProtoStateMessage();
        DEFAULT_INSTANCE = protoStateMessage;
        GeneratedMessage.registerDefaultInstance(ProtoStateMessage.class, protoStateMessage);
    }

    public ProtoStateMessage() {
        // entries starts on the shared empty list, while the other fields keep Java defaults.
        this.entries = ObjectArrayList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int whichMethod, GeneratedMessage options) {
        int i = whichMethod - 1;

        if (i == 0) return memoizedState;
        if (i == 2) {
            Object[] objects = {"", "", "", "", EntryMessage.class, ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
        }

        if (i == 3) return new ProtoStateMessage();

        if (i == 4) return new NestedMessageBuilder(DEFAULT_INSTANCE);

        if (i != 5) {
            // Request 1 and any unhandled number store 0 when options is null and 1 otherwise,
            // then return null.
            this.memoizedState = (options == null) ? (byte) 0 : (byte) 1;
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
