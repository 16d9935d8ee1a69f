/*
 * Message with one list field, which starts as the shared ObjectArrayList.EMPTY. A default
 * instance is built and registered at class initialization, and dynamicMethod serves numbered
 * requests around it.
 */
package unnamed;

public final class EntriesMessage extends GeneratedMessage {
    private static final EntriesMessage DEFAULT_INSTANCE;
    private FieldSet zbd;

    static {
        EntriesMessage instance = new EntriesMessage();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(EntriesMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage argument) {
        // Requests are 1-based. 1 yields the byte 1, 3 the MessageInfo2 whose table names
        // EntryMessage.class, 4 a new empty message, 5 a builder seeded with the default and 6 the
        // default itself. 2 or any other number yields null.
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = new Object[]{"", EntryMessage.class};

                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new EntriesMessage();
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

    public EntriesMessage() {
        this.zbd = ObjectArrayList.EMPTY;
    }
}
