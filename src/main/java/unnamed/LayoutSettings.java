/*
 * A message type holding four float fields and an int bit field. dynamicMethod dispatches on its
 * selector minus one and returns, depending on the selector, a byte, a MessageInfo2 built on the
 * shared default instance, a fresh instance, a NestedMessageBuilder, or the default instance. Any
 * other selector returns null.
 */
package unnamed;

public final class LayoutSettings extends GeneratedMessage {
    private static final LayoutSettings defaultInstance;
    private int bitField0_;
    private float height_;
    private float marginX_;
    private float marginY_;
    private float width_;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", "", "", ""};
                return new MessageInfo2(defaultInstance, "", objArr);
            case 3:
                return new LayoutSettings();
            case 4:
                return new NestedMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    static {
        LayoutSettings layoutSettings = new LayoutSettings();
        defaultInstance = layoutSettings;
        GeneratedMessage.registerDefaultInstance(LayoutSettings.class, layoutSettings);
    }
}
