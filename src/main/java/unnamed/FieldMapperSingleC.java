/*
 * Error handler that always throws Helpers' failure for the node; loading it registers ClassKey2
 * bound to FieldInfo(1) alone.
 */
package unnamed;

public final class FieldMapperSingleC implements ErrorHandler {
    public static final FieldMapperSingleC INSTANCE = new FieldMapperSingleC();

    @Override // unnamed.ErrorHandler
    public void reject(Object node, Object member) {
        throw Helpers.failure(node);
    }

    static {
        Helpers.register(Helpers.bind(ClassKey2.class, new FieldInfo(1)));
    }
}
