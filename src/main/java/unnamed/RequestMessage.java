package unnamed;

public final class RequestMessage extends q11 {
    private static final RequestMessage DEFAULT_INSTANCE = new RequestMessage();
    private int quantity;
    private long timestamp;
    private int mileage;
    private int sequence;
    private LocationInfo location;
    private FlagsSettingsMessage vehicle;
    private byte memoizedIsInitialized = 2;
    private String code = "";
    private String description = "";
    private w11 tags = EmptyFieldSet.EMPTY;
    private String name = "";
    private ByteStringType payload = ByteStringType.EMPTY;
    private String title = "";
    private w11 labels = tags;
    private w11 extras = labels;
    private ByteStringType data = payload;
    private String status = "";

    static {
        q11.d(RequestMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(int op, q11 arg) {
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
            return new RecordBuilder(DEFAULT_INSTANCE);
            case 5:
            return DEFAULT_INSTANCE;
            default:
            this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
            return null;
        }
    }
}
