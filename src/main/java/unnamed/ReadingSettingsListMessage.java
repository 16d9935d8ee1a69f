/*
 * Message type holding a list of EntryMessage items, a ReadingSettings value and an int.
 * dynamicMethod maps operation codes to a marker byte, schema info, new instances, a builder or
 * the shared default instance, which is registered when the class loads.
 */
package unnamed;

public final class ReadingSettingsListMessage extends GeneratedMessage {
    private static final ReadingSettingsListMessage DEFAULT_INSTANCE = new ReadingSettingsListMessage();

    static {
        GeneratedMessage.registerDefaultInstance(ReadingSettingsListMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Starts as the static ObjectArrayList.EMPTY list, so a new instance has no entries without
     * allocating a list.
     */
    private FieldSet entries = ObjectArrayList.EMPTY;
    private ReadingSettings settings;
    private int flags;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage parm) {
        int index;
        // One-based codes: code 1 is case 0. Code 2 and unknown codes get null.
        index = method - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 2:
                // EntryMessage is the only class in the schema, tying the list entries to that
                // type.
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        EntryMessage.class
                };
                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                // Code 4 returns a new empty instance, code 5 a builder on the default instance,
                // and code 6 that default itself.
                return new ReadingSettingsListMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
