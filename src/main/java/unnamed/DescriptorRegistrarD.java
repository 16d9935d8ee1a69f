/*
 * Registers an eleven-level SecondaryType descriptor with CoreHelper once, when the class is
 * initialized. The singleton handler always throws CoreHelper's error built from its first
 * argument and ignores the second.
 */
package unnamed;

public final class DescriptorRegistrarD implements ErrorHandler {

    public static final DescriptorRegistrarD INSTANCE = new DescriptorRegistrarD();

    static {
        // Each wrapTyped and NestHelper.nest pair adds one level. SecondaryNode(1) is innermost
        // and the outermost nest carries 11, so adding a level means one more pair and the next
        // number.
        CoreHelper.register(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, new SecondaryNode(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }

    @Override
    public final void handle(Object plugin, Object certificate) {
        throw CoreHelper.error(plugin);
    }
}
