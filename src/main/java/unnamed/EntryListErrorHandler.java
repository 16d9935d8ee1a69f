/*
 * Builds a descriptor from nested property maps tagged 1, 2 and 3 when the class loads, and
 * discards it; invoke always throws whatever Helpers.unsupported returns for its first argument.
 */
package unnamed;

public final class EntryListErrorHandler implements ErrorHandler {
    public static final EntryListErrorHandler INSTANCE = new EntryListErrorHandler();

    static {
        Helpers.descriptorOf(Helpers.propertyMap(ClassKey2.class, ChainBuilder.withTag(Helpers.propertyMap(ClassKey2.class, ChainBuilder.withTag(Helpers.propertyMap(ClassKey2.class, new FieldInfo(1)), 2)), 3)));
    }

    @Override
    public final void invoke(Object o, Object o1) {
        throw Helpers.unsupported(o);
    }
}
