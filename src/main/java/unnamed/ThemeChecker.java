/*
 * Singleton error handler whose accept always throws Helpers.unsupported for its first argument,
 * and loading the class registers a three-level ClassKey2 chain built with ChainBuilder.
 */
package unnamed;

public final class ThemeChecker implements ErrorHandler {
    public static final ThemeChecker INSTANCE = new ThemeChecker();

    static  {
        Helpers.register(Helpers.wrap(ClassKey2.class, ChainBuilder.next(Helpers.wrap(ClassKey2.class, ChainBuilder.next(Helpers.wrap(ClassKey2.class, new FieldInfo(1)), 2)), 3)));
    }

    @Override // unnamed.ErrorHandler
    public final void accept(Object obj, Object obj2) {
        throw Helpers.unsupported(obj);
    }
}
