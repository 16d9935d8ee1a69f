package unnamed;

import java.util.AbstractList;

/** A read-only list whose size is its count (kotlin AbstractList). */
public abstract class ImmutableListBase extends AbstractList {
    public final int kind;

    protected ImmutableListBase(int kind) {
        this.kind = kind;
    }

    public abstract int getCount();

    @Override
    public final int size() {
        return getCount();
    }
}
