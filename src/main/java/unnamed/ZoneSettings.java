/*
 * A message type holding a list of FloatPairMessage2 entries. dynamicMethod dispatches on its
 * selector minus one and returns, depending on the selector, a byte, a MessageInfo2 built on the
 * default instance, a new instance, a builder, or the default instance, and null otherwise.
 */
package unnamed;

public final class ZoneSettings extends GeneratedMessage {
    private static final ZoneSettings defaultInstance;
    /**
     * Starts as the shared empty list so a new instance has no entries until some are added.
     */
    private FieldSet fieldInfos = ObjectArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", FloatPairMessage2.class};
                return new MessageInfo2(defaultInstance, "", objArr);
            case 3:
                return new ZoneSettings();
            case 4:
                return new NestedMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    static {
        ZoneSettings zoneSettings = new ZoneSettings();
        defaultInstance = zoneSettings;
        GeneratedMessage.registerDefaultInstance(ZoneSettings.class, zoneSettings);
    }
}
