/*
 * Error handler whose rethrow always throws what Helpers.unexpected returns for the identifier and
 * ignores the second argument. Loading the class registers a ClassKey binding nested five levels
 * around ArgHolder(1).
 */
package unnamed;

public final class NestedRethrower implements ErrorHandler {
    public static final NestedRethrower INSTANCE = new NestedRethrower();

    static {
        Helpers.register(Helpers.bind(ClassKey.class,
                Helpers.nest(Helpers.bind(ClassKey.class, Helpers.nest(Helpers.bind(ClassKey.class,
                        Helpers.nest(Helpers.bind(ClassKey.class, Helpers.nest(Helpers.bind(ClassKey.class, new ArgHolder(1)), 2)), 3)), 4)),
                        5)));
    }

    @Override
    public final void rethrow(Object identifier, Object lMap) {
        throw Helpers.unexpected(identifier);
    }
}
