/*
 * Message type holding a list of entries, driven by dynamicMethod like the other message classes,
 * with a MessageInfo2 descriptor that names TripEntry.class.
 */
package unnamed;

public final class TripListMessage extends GeneratedMessage {
    public TripListMessage() {
        // Each instance starts with ObjectArrayList.EMPTY, so entries is non-null before anything
        // is added.
        this.entries = ObjectArrayList.EMPTY;
    }

    private FieldSet entries;

    public final Object dynamicMethod(int method, GeneratedMessage o) {
        switch (method - 1)
        {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[] {"", TripEntry.class});
            case 3:
                return new TripListMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * This block sits above the DEFAULT_INSTANCE declaration yet can still assign it, because Java
     * allows a static initializer to assign a blank final static field declared later in the
     * class.
     */
    static
    {
        TripListMessage defaultInstance;
        defaultInstance = new TripListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(TripListMessage.class,
                defaultInstance);
    }

    private static final TripListMessage DEFAULT_INSTANCE;
}
