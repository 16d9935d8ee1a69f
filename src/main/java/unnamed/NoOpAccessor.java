/*
 * Its apply method throws the exception that Helpers.failure builds from the target; loading the
 * class also registers a nested Node binding.
 */
package unnamed;

public final class NoOpAccessor implements ErrorHandler {
    public static final NoOpAccessor INSTANCE = new NoOpAccessor();

    static {
        Helpers.register(Helpers.bind(Node.class, Helpers.withIndex(Helpers.bind(Node.class, Helpers.withIndex(Helpers.bind(Node.class, new NodeFactory(1)), 2)), 3)));
    }

    @Override
    public final void apply(Object target, Object value) {
        throw Helpers.failure(target);
    }
}
