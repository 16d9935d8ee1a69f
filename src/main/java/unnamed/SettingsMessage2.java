/*
 * Generated message type whose shared default instance is registered when the class loads.
 * dynamicMethod answers numbered framework requests by returning schema info, a new instance, a
 * builder or the default instance.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessage {
    private int count;
    private int limit;
    private int mode;
    private float scale;
    private boolean enabled;
    /**
     * New instances start with version 2, and the other fields take Java defaults.
     */
    private int version = 2;
    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage message) {
        // Codes are shifted down by one, so request 3 builds the MessageInfo2 schema and request 6
        // returns DEFAULT_INSTANCE. Unknown codes return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", EnumVerifiers.FIRST_FIELD_VERIFIER, "", EnumVerifiers.SECOND_FIELD_VERIFIER, "", EnumVerifiers.THIRD_FIELD_VERIFIER, "", ""};
                return new MessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SettingsMessage2();
            case 4:
                return new LiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        LiteMessage.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }
}
