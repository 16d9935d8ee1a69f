/*
 * Error handler that throws what Helpers.unexpected returns for its first argument; class loading
 * registers a two-level nested ClassKey binding.
 */
package unnamed;

public final class ResultRethrower implements ErrorHandler {
    public static final ResultRethrower INSTANCE = new ResultRethrower();

    static {
        Class<ClassKey> cls = ClassKey.class;
        Helpers.register(Helpers.bind(ClassKey.class, Helpers.nest(Helpers.bind(cls, new ArgHolder(1)), 2)));
    }

    @Override
    public final void rethrow(Object th, Object fMap) {
        throw Helpers.unexpected(th);
    }
}
