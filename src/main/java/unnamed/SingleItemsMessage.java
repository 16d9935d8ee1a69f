/*
 * Message with one list field that starts as the shared ObjectArrayList.EMPTY. The default
 * instance is built and registered at class initialization for dynamicMethod to hand out.
 */
package unnamed;

public final class SingleItemsMessage extends GeneratedMessage {
    private static final SingleItemsMessage DEFAULT_INSTANCE;
    private FieldSet zbd;

    public SingleItemsMessage() {
        this.zbd = ObjectArrayList.EMPTY;
    }

    static {
        SingleItemsMessage instance = new SingleItemsMessage();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(SingleItemsMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage argument) {
        // Requests are 1-based. 1 yields the byte 1, 3 a MessageInfo2 over a one-entry table, 4 a
        // new message, 5 a builder on the default and 6 the default. Everything else returns null.
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = new Object[]{""};

                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new SingleItemsMessage();
            }
            case 4: {
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }

    }
}
