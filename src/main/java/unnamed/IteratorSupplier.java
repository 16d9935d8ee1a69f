package unnamed;

/**
 * Hands out a new iterator over the source on each call.
 */
public final class IteratorSupplier implements Callable2 {
    public final int kind;
    public final Iterable source;

    public IteratorSupplier(int kind, Iterable source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        return source.iterator();
    }
}
