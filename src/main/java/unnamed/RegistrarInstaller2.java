/*
 * Singleton error handler whose accept always throws Helpers.unsupported for its first argument,
 * and loading the class registers a two-level ClassKey binding through Helpers.
 */
package unnamed;

public final class RegistrarInstaller2 implements ErrorHandler {
    public static final RegistrarInstaller2 INSTANCE = new RegistrarInstaller2();

    static {
        Helpers.register(Helpers.bind(ClassKey.class, Helpers.indexed(Helpers.bind(ClassKey.class, new ArgHolder(1)), 2)));
    }

    @Override // unnamed.ErrorHandler
    public final void accept(Object obj, Object obj2) {
        throw Helpers.unsupported(obj);
    }
}
