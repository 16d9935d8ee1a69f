/*
 * Generated protocol message whose dynamicMethod answers the runtime by request index. Index 1
 * gives a constant initialized flag, 3 the field layout info, 4 a new instance, 5 a builder and 6
 * the shared default instance; any other index gives null. The static block creates the default
 * instance and registers it under this class when the class loads.
 */
package unnamed;

public final class ExpenseMessage extends GeneratedMessage {
    private static final ExpenseMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private Object expense$;
    private CategoryMessage category_;
    private int kind_ = 0;
    private ByteStringType occurredAt_ = ByteStringType.EMPTY;
    private String title_ = "";
    private String note_ = "";
    private String description_ = "";
    private FieldSet receipts_ = ObjectArrayList.EMPTY;
    /**
     * photos_ and documents_ begin as the very same empty list object as receipts_.
     */
    private FieldSet photos_ = receipts_;
    private FieldSet documents_ = photos_;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ScaleMessage.class, "", LineItemMessage.class, ZoneSettings.class, "", ValueVerifier.INSTANCE, "", ChildMessageC.class, "", ""});
            case 3:
                return new ExpenseMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ExpenseMessage expenseMessage = new ExpenseMessage();
        DEFAULT_INSTANCE = expenseMessage;
        ProtoMessage.registerDefaultInstance(ExpenseMessage.class, expenseMessage);
    }
}
