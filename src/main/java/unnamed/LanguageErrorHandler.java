/*
 * Builds a descriptor from one property map holding FieldInfo(1) when the class loads, and
 * discards it; invoke always throws whatever Helpers.unsupported returns for its first argument.
 */
package unnamed;

public final class LanguageErrorHandler implements ErrorHandler {
    public static final LanguageErrorHandler INSTANCE = new LanguageErrorHandler();

    static {
        Helpers.descriptorOf(Helpers.propertyMap(ClassKey2.class, new FieldInfo(1)));
    }

    @Override
    public final void invoke(Object o, Object o1) {
        throw Helpers.unsupported(o);
    }
}
