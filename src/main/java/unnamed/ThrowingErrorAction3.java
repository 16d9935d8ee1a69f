/*
 * Singleton ErrorHandler whose encode throws the exception built by Helpers.unsupported for the
 * given value, ignoring target. Loading the class registers a ClassKey description nested three
 * levels deep with tags 2 and 3.
 */
package unnamed;

public final class ThrowingErrorAction3 implements ErrorHandler {
    public static final ThrowingErrorAction3 INSTANCE;

    @Override
    public final void encode(Object value, Object target) {
        throw Helpers.unsupported(value);
    }

    static {
        ThrowingErrorAction3 throwingErrorAction3 = new ThrowingErrorAction3();
        INSTANCE = throwingErrorAction3;
        Helpers.register(Helpers.describe(ClassKey.class, Helpers.withTag(Helpers.describe(ClassKey.class, Helpers.withTag(Helpers.describe(ClassKey.class, new ArgHolder(1)), 2)), 3)));
    }
}
