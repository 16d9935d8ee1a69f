/*
 * Registers a five-level SecondaryType descriptor with CoreHelper at class initialization. The
 * singleton handler always throws CoreHelper's error for its first argument and ignores the
 * second.
 */
package unnamed;

public final class DescriptorRegistrarI implements ErrorHandler {

    public static final DescriptorRegistrarI INSTANCE = new DescriptorRegistrarI();

    static {
        // SecondaryNode(1) is innermost, and the outermost nest carries 5.
        CoreHelper.register(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, new SecondaryNode(1)),
                2)), 3)), 4)), 5)));
    }

    @Override
    public final void handle(Object plugin, Object certificate) {
        throw CoreHelper.error(plugin);
    }
}
