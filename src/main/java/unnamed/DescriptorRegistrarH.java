/*
 * Registers a two-level SecondaryType descriptor with CoreHelper when the class is initialized.
 * The singleton handler always throws CoreHelper's error built from its first argument.
 */
package unnamed;

public final class DescriptorRegistrarH implements ErrorHandler {

    public static final DescriptorRegistrarH INSTANCE = new DescriptorRegistrarH();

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
