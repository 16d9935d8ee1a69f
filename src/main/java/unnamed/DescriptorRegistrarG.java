/*
 * Registers a two-level SecondaryType descriptor with CoreHelper at class initialization. The
 * singleton handler always throws CoreHelper's error for its first argument.
 */
package unnamed;

public final class DescriptorRegistrarG implements ErrorHandler {

    public static final DescriptorRegistrarG INSTANCE = new DescriptorRegistrarG();

    static {
        CoreHelper.register(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, new SecondaryNode(1)),
                2)));
    }

    @Override
    public final void handle(Object plugin, Object mapping) {
        throw CoreHelper.error(plugin);
    }
}
