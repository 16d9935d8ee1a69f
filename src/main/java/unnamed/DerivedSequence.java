package unnamed;

import java.util.Iterator;

/**
 * A sequence whose elements are another sequence's, each passed through transform (Kotlin's
 * Sequence.map). kind is not used.
 */
public final class DerivedSequence implements ElementSequence {
    public final ElementSequence source;
    public final ActionHandler transform;
    public final int kind;

    public DerivedSequence(ElementSequence source, ActionHandler transform, int kind) {
        this.source = source;
        this.transform = transform;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        Iterator iterator = source.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Object next() {
                return transform.invoke(iterator.next());
            }
        };
    }
}
