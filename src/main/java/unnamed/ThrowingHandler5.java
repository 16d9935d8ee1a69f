/*
 * Singleton error handler whose handle always throws what Helpers.failureFor returns for the
 * value. Loading the class passes a keyed FieldInfo(1) for ClassKey2 to Helpers.freeze.
 */
package unnamed;

public final class ThrowingHandler5 implements ErrorHandler {
    public static final ThrowingHandler5 INSTANCE = new ThrowingHandler5();

    @Override
    public final void handle(Object value, Object context) {
        throw Helpers.failureFor(value);
    }

    static {
        Helpers.freeze(Helpers.keyed(ClassKey2.class, new FieldInfo(1)));
    }
}
