package unnamed;

import java.util.Iterator;

/**
 * The elements of an iterable with their positions (Kotlin's withIndex). kind is not used.
 */
public final class IndexingIterable implements Iterable {
    public final int kind;
    public final Callable2 iteratorFactory;

    public IndexingIterable(int kind, Callable2 iteratorFactory) {
        this.kind = kind;
        this.iteratorFactory = iteratorFactory;
    }

    @Override
    public final Iterator iterator() {
        return new IndexingIterator((Iterator) iteratorFactory.invoke());
    }
}
