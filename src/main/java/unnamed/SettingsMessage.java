/*
 * Message type with a list of items, a name, an int and two entry lists. It serves operation codes
 * through dynamicMethod and registers a default instance at class load.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();

    static {
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    private FieldSet items = ObjectArrayList.EMPTY;
    /**
     * An empty string default, so name is never null on a new instance.
     */
    private String name = "";
    private int flags;
    private FieldSet entries = ObjectArrayList.EMPTY;
    /**
     * Initialized from entries, so both fields start as the same EMPTY object.
     */
    private FieldSet sortedEntries = entries;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage parm) {
        int index;
        // Code 1 maps to case 0. Code 2 and codes outside 1 to 6 return null.
        index = method - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 2:
                // The schema names two classes, SettingsItemMessage and IntTripleMessage2, among
                // its string entries. These link nested message types to this one.
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        SettingsItemMessage.class,
                        "",
                        IntTripleMessage2.class
                };
                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                // Code 4 returns a new empty instance, and code 6 the shared default.
                return new SettingsMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
