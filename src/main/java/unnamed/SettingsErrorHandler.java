/*
 * Builds a descriptor from seven nested property maps when the class loads, FieldInfo(1) innermost
 * and then tags 2 through 7 outward, and discards it; invoke always throws whatever
 * Helpers.unsupported returns for its first argument, so it never writes any fields.
 */
package unnamed;

public final class SettingsErrorHandler implements ErrorHandler {
    public static final SettingsErrorHandler INSTANCE = new SettingsErrorHandler();

    static {
        Helpers.descriptorOf(Helpers.propertyMap(ClassKey2.class, ChainBuilder.withTag(Helpers.propertyMap(ClassKey2.class, ChainBuilder.withTag(Helpers.propertyMap(ClassKey2.class, ChainBuilder.withTag(Helpers.propertyMap(ClassKey2.class, ChainBuilder.withTag(Helpers.propertyMap(ClassKey2.class, ChainBuilder.withTag(Helpers.propertyMap(ClassKey2.class, ChainBuilder.withTag(Helpers.propertyMap(ClassKey2.class, new FieldInfo(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void invoke(Object o, Object o1) {
        throw Helpers.unsupported(o);
    }
}
