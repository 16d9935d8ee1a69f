/*
 * Registers a six-level PrimaryType descriptor with CoreHelper once, at class initialization. The
 * singleton handler always throws CoreHelper's error for its first argument and ignores the
 * second.
 */
package unnamed;

public final class DescriptorRegistrarB implements ErrorHandler {

    public static final DescriptorRegistrarB INSTANCE = new DescriptorRegistrarB();

    static {
        // Numbering runs from PrimaryNode(1) innermost to nest level 6 outermost.
        CoreHelper.register(
                CoreHelper.wrap(PrimaryType.class, CoreHelper.nest(
                CoreHelper.wrap(PrimaryType.class, CoreHelper.nest(
                CoreHelper.wrap(PrimaryType.class, CoreHelper.nest(
                CoreHelper.wrap(PrimaryType.class, CoreHelper.nest(
                CoreHelper.wrap(PrimaryType.class, CoreHelper.nest(
                CoreHelper.wrap(PrimaryType.class, new PrimaryNode(1)),
                2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void handle(Object plugin, Object mapping) {
        throw CoreHelper.error(plugin);
    }
}
