/*
 * Singleton error handler whose accept always throws the exception that Helpers.unsupported builds
 * for its first argument. Loading the class registers a three-level ClassKey binding chain through
 * Helpers.
 */
package unnamed;

public final class RegistrarInstaller implements ErrorHandler {
    public static final RegistrarInstaller INSTANCE = new RegistrarInstaller();

    static  {
        Helpers.register(Helpers.bind(ClassKey.class, Helpers.indexed(Helpers.bind(ClassKey.class, Helpers.indexed(Helpers.bind(ClassKey.class, new ArgHolder(3)), 4)), 5)));
    }

    @Override // unnamed.ErrorHandler
    public final void accept(Object obj, Object obj2) {
        throw Helpers.unsupported(obj);
    }
}
