/*
 * Message with an entry set, a ratio defaulting to 1.0, a version and a title. The static block
 * builds the single default instance and registers it before any other use, and dynamicMethod
 * hands that instance back.
 */
package unnamed;

public final class ProtoSettings extends GeneratedMessage {
    private static final ProtoSettings defaultInstance;
    private FieldSet entries = ObjectArrayList.EMPTY;
    private double ratio = 1.0d;
    private int version;
    private String title = "";

    static {
        ProtoSettings instance = new ProtoSettings();
        defaultInstance = instance;
        GeneratedMessage.registerDefaultInstance(ProtoSettings.class, instance);
    }

    /**
     * The operation code is shifted down by one. Code 1 returns the byte 1, 3 builds the schema
     * info, 4 a fresh instance, 5 a builder bound to the default, and 6 the default itself. Code 2
     * and any code outside 1–6 return null.
     */
    @Override
    public final Object dynamicMethod(int operation, GeneratedMessage generatedMessage) {
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = {"", "", "", ""};
                return new MessageInfo2(defaultInstance, "", fields);
            case 3:
                return new ProtoSettings();
            case 4:
                return new LiteBuilder2(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
