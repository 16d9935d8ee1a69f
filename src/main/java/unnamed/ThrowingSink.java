/*
 * Singleton error handler whose accept always throws the failure built from the item. Loading the
 * class registers three nested MarkerType bindings.
 */
package unnamed;

public final class ThrowingSink implements ErrorHandler {
    public static final ThrowingSink INSTANCE = new ThrowingSink();

    static {
        Helpers.register(Helpers.bind(MarkerType.class, Helpers.nest(Helpers.bind(MarkerType.class, Helpers.nest(Helpers.bind(MarkerType.class, new LeafNode(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object item, Object value) {
        throw Helpers.failure(item);
    }
}
