/*
 * Registers a three-level SecondaryType descriptor with CoreHelper at class initialization,
 * nesting through NestHelper from SecondaryNode(1) outward to level 3. The singleton handler
 * throws CoreHelper's error for its first argument.
 */
package unnamed;

public final class DescriptorRegistrarC implements ErrorHandler {

    public static final DescriptorRegistrarC INSTANCE = new DescriptorRegistrarC();

    static {
        CoreHelper.register(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, NestHelper.nest(
                CoreHelper.wrapTyped(SecondaryType.class, new SecondaryNode(1)),
                2)), 3)));
    }

    @Override
    public final void handle(Object buckets, Object opt) {
        throw CoreHelper.error(buckets);
    }
}
