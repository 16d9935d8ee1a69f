package unnamed;

public final class SingleItemsMessage extends q11 {
    private static final SingleItemsMessage DEFAULT_INSTANCE;
    private t11 zbd;

    public SingleItemsMessage() {
        this.zbd = i11.f;
    }

    static {
        SingleItemsMessage instance = new SingleItemsMessage();
        DEFAULT_INSTANCE = instance;
        d(SingleItemsMessage.class, instance);
    }

    @Override
    public final Object i(int method, q11 argument) {
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = new Object[]{""};
                SingleItemsMessage defaultInstance = DEFAULT_INSTANCE;

                return new n21(defaultInstance, "", objects);
            }
            case 3: {
                return new SingleItemsMessage();
            }
            case 4: {
                return new MessageBuilderC(DEFAULT_INSTANCE);
            }
            case 5: {
                SingleItemsMessage defaultInstance = DEFAULT_INSTANCE;

                return defaultInstance;
            }
            default: {
                return null;
            }
        }

    }
}
