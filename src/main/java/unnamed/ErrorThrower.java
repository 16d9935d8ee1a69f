/*
 * Singleton error handler whose fail always throws what Helpers.unsupported builds from its first
 * argument. Loading the class registers an EntryType binding at level 2.
 */
package unnamed;

public final class ErrorThrower implements ErrorHandler {
    public static final ErrorThrower INSTANCE = new ErrorThrower();

    static {
        Helpers.register(Helpers.bind(EntryType.class, Helpers.withLevel(Helpers.bind(EntryType.class, new EntryFactory(1)), 2)));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        throw Helpers.unsupported(obj);
    }
}
