package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/** A read-only collection over an array (kotlin ArrayAsCollection); isVarargs says the array is the caller's own. */
public final class ArrayBackedCollection extends AbstractCollection {
    public final Object[] values;
    public final boolean isVarargs;

    public ArrayBackedCollection(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public int size() {
        return this.values.length;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(this.values).iterator();
    }

    @Override
    public Object[] toArray() {
        return this.isVarargs && this.values.getClass() == Object[].class ? this.values : Arrays.copyOf(this.values, this.values.length, Object[].class);
    }
}
