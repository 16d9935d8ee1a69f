/*
 * Generated protocol message with four sub-messages, a boolean choice held in receipt$ under the
 * case number kind_, a flag and a count. It caches memoizedIsInitialized, starting at 2, and index
 * 1 returns the cached value. Any index not otherwise handled, index 2 included, stores 0 when
 * arg1 is null and 1 otherwise, then returns null. The static setters write a field and set its
 * presence bit.
 */
package unnamed;

public final class ReceiptMessage extends GeneratedMessage {
    private static final ReceiptMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private HeaderMessage header_;
    private MetaMessage meta_;
    private DetailsMessage details_;
    private SessionSettingsMessage config_;
    private int kind_ = 0;
    private Object receipt$;
    private boolean flag_;
    private int count_;
    private byte memoizedIsInitialized = 2;

    public static NestedMessageBuilder newBuilder() {
        return (NestedMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getCount() {
        return this.count_;
    }

    /**
     * Returns the choice value only while case 6 is set; any other case, including 0, gives false.
     */
    public final boolean getFlagSix() {
        if (this.kind_ == 6) {
            return (Boolean) this.receipt$;
        }
        return false;
    }

    /**
     * Returns the choice value only while case 5 is set, so it and getFlagSix never both return
     * true.
     */
    public final boolean getFlagFive() {
        if (this.kind_ == 5) {
            return (Boolean) this.receipt$;
        }
        return false;
    }

    /**
     * Details presence is bit 32; setHeader uses bit 1 and setConfig uses bit 8.
     */
    public final boolean hasDetails() {
        return (this.bitField0_ & 32) != 0;
    }

    public static void setHeader(ReceiptMessage messageReference, HeaderMessage serverHeader) {
        messageReference.header_ = serverHeader;
        messageReference.bitField0_ |= 1;
    }

    public static void setConfig(ReceiptMessage messageReference, SessionSettingsMessage settings) {
        messageReference.config_ = settings;
        messageReference.bitField0_ |= 8;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg1) {
        switch (method - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            case 3:
                return new ReceiptMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = arg1 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        ReceiptMessage receiptMessage = new ReceiptMessage();
        DEFAULT_INSTANCE = receiptMessage;
        ProtoMessage.registerDefaultInstance(ReceiptMessage.class, receiptMessage);
    }
}
