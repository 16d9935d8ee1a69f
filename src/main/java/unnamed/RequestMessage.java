/*
 * A protocol-buffers-lite style message holding request fields, with all generated-code operations
 * routed through dynamicMethod by op code. A shared default instance is registered when the class
 * loads.
 */
package unnamed;

public final class RequestMessage extends GeneratedMessage {
    private static final RequestMessage DEFAULT_INSTANCE = new RequestMessage();
    private int quantity;
    private long timestamp;
    private int mileage;
    private int sequence;
    private LocationInfo location;
    private FlagsSettingsMessage vehicle;
    /**
     * Starts at 2, and the default branch of dynamicMethod overwrites it with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String code = "";
    private String description = "";
    private FieldSet tags = ObjectArrayList.EMPTY;
    private String name = "";
    private ByteStringType payload = ByteStringType.EMPTY;
    private String title = "";
    /**
     * labels and extras start as the same empty list as tags, and data starts as the same empty
     * bytes as payload.
     */
    private FieldSet labels = tags;
    private FieldSet extras = labels;
    private ByteStringType data = payload;
    private String status = "";

    static {
        GeneratedMessage.registerDefaultInstance(RequestMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int op, GeneratedMessage arg) {
        // Op 1 returns the flag, op 3 schema info, op 4 a new instance, op 5 a builder and op 6
        // the default instance. Any other op stores 0 for a null arg, else 1, and returns null.
        int i = op - 1;
        if (i == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        switch (i) {
            case 2:
            return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", RequestItem.class, "", "", "", "", "", "", "", "", "", "", "", "", "", RequestEntry.class});
            case 3:
            return new RequestMessage();
            case 4:
            return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
            return DEFAULT_INSTANCE;
            default:
            this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
            return null;
        }
    }
}
