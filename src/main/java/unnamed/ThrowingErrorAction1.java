/*
 * Singleton ErrorHandler whose encode throws the exception built by Helpers.unsupported for the
 * given value, ignoring target. Loading the class registers a ClassKey description nested two
 * levels deep with tag 2.
 */
package unnamed;

public final class ThrowingErrorAction1 implements ErrorHandler {
    public static final ThrowingErrorAction1 INSTANCE;

    @Override
    public final void encode(Object value, Object target) {
        throw Helpers.unsupported(value);
    }

    static {
        ThrowingErrorAction1 throwingErrorAction1 = new ThrowingErrorAction1();
        INSTANCE = throwingErrorAction1;
        Helpers.register(Helpers.describe(ClassKey.class, Helpers.withTag(Helpers.describe(ClassKey.class, new ArgHolder(1)), 2)));
    }
}
