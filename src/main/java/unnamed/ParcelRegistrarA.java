/*
 * Registers a single SecondaryType descriptor around SecondaryNode(1) with CoreHelper at class
 * initialization. The singleton handler throws CoreHelper's error for its first argument.
 */
package unnamed;

public final class ParcelRegistrarA implements ErrorHandler {

    public static final ParcelRegistrarA INSTANCE = new ParcelRegistrarA();

    static {
        CoreHelper.register(CoreHelper.wrapTyped(SecondaryType.class, new SecondaryNode(1)));
    }

    @Override
    public final void handle(Object plugin, Object mapping) {
        throw CoreHelper.error(plugin);
    }
}
