/*
 * Builds a descriptor from four nested property maps when the class loads, FieldInfo(1) innermost
 * and then tags 2, 3 and 4, and discards it; invoke always throws whatever Helpers.unsupported
 * returns for its first argument.
 */
package unnamed;

public final class ReceiptItemErrorHandler implements ErrorHandler {
    public static final ReceiptItemErrorHandler INSTANCE = new ReceiptItemErrorHandler();

    static {
        Helpers.descriptorOf(Helpers.propertyMap(ClassKey2.class, ChainBuilder.withTag(Helpers.propertyMap(ClassKey2.class, ChainBuilder.withTag(Helpers.propertyMap(ClassKey2.class, ChainBuilder.withTag(Helpers.propertyMap(ClassKey2.class, new FieldInfo(1)), 2)), 3)), 4)));
    }

    @Override
    public final void invoke(Object o, Object o1) {
        throw Helpers.unsupported(o);
    }
}
