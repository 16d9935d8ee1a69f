/*
 * Singleton error handler whose accept always throws the failure built from the item and ignores
 * the value. Loading the class registers six nested MarkerType bindings with nest levels 2 through
 * 6.
 */
package unnamed;

public final class ThrowingSinkDeeper implements ErrorHandler {
    public static final ThrowingSinkDeeper INSTANCE = new ThrowingSinkDeeper();

    static {
        Helpers.register(Helpers.bind(MarkerType.class,
                Helpers.nest(Helpers.bind(MarkerType.class,
                Helpers.nest(Helpers.bind(MarkerType.class, Helpers.nest(Helpers.bind(MarkerType.class, Helpers.nest(Helpers.bind(MarkerType.class, Helpers.nest(Helpers.bind(MarkerType.class, new LeafNode(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object item, Object value) {
        throw Helpers.failure(item);
    }
}
