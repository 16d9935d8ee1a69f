package unnamed;

import java.util.Iterator;

/** An iterator that cannot remove. */
public abstract class UnmodifiableIteratorBase implements Iterator {
    public final int kind;

    protected UnmodifiableIteratorBase(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
