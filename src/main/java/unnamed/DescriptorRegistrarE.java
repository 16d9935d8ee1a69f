/*
 * Registers a seven-level SecondaryType descriptor with CoreHelper at class initialization. The
 * singleton handler always throws CoreHelper's error for its first argument.
 */
package unnamed;

public final class DescriptorRegistrarE implements ErrorHandler {

    public static final DescriptorRegistrarE INSTANCE = new DescriptorRegistrarE();

    static {
        // Levels run from SecondaryNode(1) innermost to the outermost nest numbered 7, with one
        // wrapTyped per level.
        CoreHelper.register(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, new SecondaryNode(1)),
                2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void handle(Object plugin, Object certificate) {
        throw CoreHelper.error(plugin);
    }
}
