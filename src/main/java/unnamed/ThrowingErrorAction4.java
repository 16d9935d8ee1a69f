/*
 * Singleton ErrorHandler whose encode throws the exception built by Helpers.unsupported for the
 * given value, ignoring target. Loading the class registers a ClassKey description nested four
 * levels deep with tags 2, 3 and 4.
 */
package unnamed;

public final class ThrowingErrorAction4 implements ErrorHandler {
    public static final ThrowingErrorAction4 INSTANCE;

    @Override
    public final void encode(Object value, Object target) {
        throw Helpers.unsupported(value);
    }

    static {
        ThrowingErrorAction4 throwingErrorAction4 = new ThrowingErrorAction4();
        INSTANCE = throwingErrorAction4;
        Helpers.register(Helpers.describe(ClassKey.class, Helpers.withTag(Helpers.describe(ClassKey.class, Helpers.withTag(Helpers.describe(ClassKey.class, Helpers.withTag(Helpers.describe(ClassKey.class, new ArgHolder(1)), 2)), 3)), 4)));
    }
}
