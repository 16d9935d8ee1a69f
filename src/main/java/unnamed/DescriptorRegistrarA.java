/*
 * Registers a PrimaryType descriptor nested two levels deep with CoreHelper when the class is
 * initialized. The singleton handler throws CoreHelper's error built from its first argument and
 * ignores the second.
 */
package unnamed;

public final class DescriptorRegistrarA implements ErrorHandler {

    public static final DescriptorRegistrarA INSTANCE = new DescriptorRegistrarA();

    static {
        CoreHelper.register(
                CoreHelper.wrap(PrimaryType.class, CoreHelper.nest(
                CoreHelper.wrap(PrimaryType.class, new PrimaryNode(1)),
                2)));
    }

    @Override
    public final void handle(Object collection, Object key) {
        throw CoreHelper.error(collection);
    }
}
