package unnamed;

import java.util.AbstractSet;

/** A read-only set (Guava ImmutableSet) with a cached list view of its elements. */
public abstract class FixedSet extends AbstractSet {
    public final int kind;
    public transient AbstractImmutableList listView;

    protected FixedSet(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    /** Copies the elements to the front of target and returns their count. */
    public abstract int copyInto(Object[] target);
}
