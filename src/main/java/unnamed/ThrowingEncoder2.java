/*
 * An encoder that rejects every value by throwing the exception built by Helpers.unsupportedValue.
 * One shared INSTANCE is used.
 */
package unnamed;

public final class ThrowingEncoder2 implements ErrorHandler {
    public static final ThrowingEncoder2 INSTANCE = new ThrowingEncoder2();

    static {
        Helpers.finish(Helpers.withType(ExtensionTag.class, Helpers.withIndex(Helpers.withType(ExtensionTag.class, Helpers.withIndex(Helpers.withType(ExtensionTag.class, new ExtensionTagImpl(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object envObj) {
        throw Helpers.unsupportedValue(value);
    }
}
