/*
 * Message with an int, a float, a list and a string field. The constructor starts the list as
 * ObjectArrayList.EMPTY and the string empty, leaving the numbers at zero, and a default instance
 * is registered when the class is initialized.
 */
package unnamed;

public final class FlaggedLabelMessage extends GeneratedMessage {
    private static final FlaggedLabelMessage DEFAULT_INSTANCE;

    private int zbd;



    private float zbg;



    private FieldSet zbe;
    private String zbf;

    public FlaggedLabelMessage() {
        this.zbe = ObjectArrayList.EMPTY;
        this.zbf = "";
    }



    static {
        FlaggedLabelMessage instance = new FlaggedLabelMessage();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(FlaggedLabelMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage argument) {
        // Requests are 1-based. Request 2 shares the null return with any unknown number, and
        // request 3 builds MessageInfo2 from a four-entry table.
        switch(method - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new FlaggedLabelMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
