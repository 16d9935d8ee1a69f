package unnamed;

public final class FlaggedLabelMessage extends q11 {
    private static final FlaggedLabelMessage DEFAULT_INSTANCE;

    private int zbd;



    private float zbg;



    private w11 zbe;
    private String zbf;

    public FlaggedLabelMessage() {
        this.zbe = m21.f;
        this.zbf = "";
    }



    static {
        FlaggedLabelMessage instance = new FlaggedLabelMessage();
        DEFAULT_INSTANCE = instance;
        d(FlaggedLabelMessage.class, instance);
    }

    @Override
    public final Object i(int method, q11 argument) {
        switch(method - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                FlaggedLabelMessage defaultInstance = DEFAULT_INSTANCE;
                return new n21(defaultInstance, "", objects);
            case 3:
                return new FlaggedLabelMessage();
            case 4:
                return new MessageBuilderA(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
