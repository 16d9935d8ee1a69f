package unnamed;

import java.util.Iterator;

/**
 * Iterates source, handing out each element with its position.
 */
public final class IndexingIterator implements Iterator {
    public final Iterator source;
    public int index;

    public IndexingIterator(Iterator source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public final IndexedItem next() {
        return new IndexedItem(index++, source.next());
    }
}
