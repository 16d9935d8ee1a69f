package unnamed;

public final class ThreeIntMessage extends q11 {
    private static final ThreeIntMessage DEFAULT_INSTANCE;

    private int zbd;
    private int zbe;
    private int zbf;



    static {
        ThreeIntMessage instance = new ThreeIntMessage();
        DEFAULT_INSTANCE = instance;
        d(ThreeIntMessage.class, instance);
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
                Object[] objects = new Object[]{"", "", ""};
                ThreeIntMessage defaultInstance = DEFAULT_INSTANCE;
                return new n21(defaultInstance, "", objects);
            case 3:
                return new ThreeIntMessage();
            case 4:
                return new MessageBuilderA(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
