/*
 * Singleton error handler whose accept always throws the failure built from the item and ignores
 * the value. Loading the class registers five nested MarkerType bindings with nest levels 2, 4, 5
 * and 6.
 */
package unnamed;

public final class ThrowingSinkAlt implements ErrorHandler {
    public static final ThrowingSinkAlt INSTANCE = new ThrowingSinkAlt();

    static {
        Helpers.register(Helpers.bind(MarkerType.class,
                Helpers.nest(Helpers.bind(MarkerType.class, Helpers.nest(Helpers.bind(MarkerType.class, Helpers.nest(Helpers.bind(MarkerType.class, Helpers.nest(Helpers.bind(MarkerType.class, new LeafNode(1)), 2)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object item, Object value) {
        throw Helpers.failure(item);
    }
}
