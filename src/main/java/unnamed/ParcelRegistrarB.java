/*
 * Registers one SecondaryType descriptor wrapping SecondaryNode(1) with CoreHelper when the class
 * is initialized. The singleton handler throws CoreHelper's error for its first argument.
 */
package unnamed;

public final class ParcelRegistrarB implements ErrorHandler {

    public static final ParcelRegistrarB INSTANCE = new ParcelRegistrarB();

    static {
        CoreHelper.register(CoreHelper.wrapTyped(SecondaryType.class, new SecondaryNode(1)));
    }

    @Override
    public final void handle(Object plugin, Object mapping) {
        throw CoreHelper.error(plugin);
    }
}
