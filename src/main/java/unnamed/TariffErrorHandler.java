/*
 * Builds a descriptor from two nested property maps tagged 1 and 2 when the class loads, and
 * discards it; invoke always throws whatever Helpers.unsupported returns for its argument.
 */
package unnamed;

public final class TariffErrorHandler implements ErrorHandler {
    public static final TariffErrorHandler INSTANCE = new TariffErrorHandler();

    static {
        Helpers.descriptorOf(Helpers.propertyMap(ClassKey2.class, ChainBuilder.withTag(Helpers.propertyMap(ClassKey2.class, new FieldInfo(1)), 2)));
    }

    @Override
    public final void invoke(Object o, Object o1) {
        throw Helpers.unsupported(o);
    }
}
