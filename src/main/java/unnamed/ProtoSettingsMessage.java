/*
 * Generated message with an int, a string and a float field, whose dynamicMethod serves its
 * schema, new instances, a builder and the registered default instance.
 */
package unnamed;

public final class ProtoSettingsMessage extends GeneratedMessage {
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    private int count;
    private String label = "";
    private float ratio;

    static {
        ProtoSettingsMessage defaultInstance = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ProtoSettingsMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int whichMethod, GeneratedMessage options) {
        int i = whichMethod - 1;

        // Always answers 1 for the check because nothing is cached. Requests not handled below
        // return null without storing anything.
        if (i == 0) return (byte) 1;
        if (i == 2) {
            Object[] objects = {"", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
        }

        if (i == 3) return new ProtoSettingsMessage();

        if (i == 4) return new NestedMessageBuilder(DEFAULT_INSTANCE);

        if (i != 5) return null;
        return DEFAULT_INSTANCE;
    }
}
