/*
 * Singleton error handler whose accept always throws the failure built from the item and ignores
 * the value. Loading the class registers five nested MarkerType bindings with nest levels 2
 * through 5.
 */
package unnamed;

public final class ThrowingSinkMid implements ErrorHandler {
    public static final ThrowingSinkMid INSTANCE = new ThrowingSinkMid();

    static {
        Helpers.register(Helpers.bind(MarkerType.class,
                Helpers.nest(Helpers.bind(MarkerType.class, Helpers.nest(Helpers.bind(MarkerType.class, Helpers.nest(Helpers.bind(MarkerType.class, Helpers.nest(Helpers.bind(MarkerType.class, new LeafNode(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object item, Object value) {
        throw Helpers.failure(item);
    }
}
