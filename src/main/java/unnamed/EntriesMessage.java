package unnamed;

public final class EntriesMessage extends q11 {
    private static final EntriesMessage DEFAULT_INSTANCE;
    private w11 zbd;

    static {
        EntriesMessage instance = new EntriesMessage();
        DEFAULT_INSTANCE = instance;
        d(EntriesMessage.class, instance);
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
                Object[] objects = new Object[]{"", EntryMessage.class};
                EntriesMessage defaultInstance = DEFAULT_INSTANCE;

                return new n21(defaultInstance, "", objects);
            }
            case 3: {
                return new EntriesMessage();
            }
            case 4: {
                return new MessageBuilderD(DEFAULT_INSTANCE);
            }
            case 5: {
                EntriesMessage defaultInstance = DEFAULT_INSTANCE;

                return defaultInstance;
            }
            default: {
                return null;
            }
        }

    }

    public EntriesMessage() {
        this.zbd = m21.f;
    }
}
