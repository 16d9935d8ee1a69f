package unnamed;

public final class ReversedList extends AbstractImmutableList {
    public final transient AbstractImmutableList original;

    public ReversedList(AbstractImmutableList forward) {
        super(2);
        this.original = forward;
    }

    @Override
    public final boolean contains(Object object) {
        return this.original.contains(object);
    }

    @Override
    public final Object get(int index) {
        AbstractImmutableList list = this.original;
        IndexChecks.checkElementIndex(index, list.size());
        // Index i maps to size - 1 - i. In a list of 5, index 0 reads element 4.
        return list.get((list.size() - 1) - index);
    }

    @Override
    public final int indexOf(Object object) {
        AbstractImmutableList list = this.original;
        // The first match in the reversed view is the last match in the original. A result of -1
        // passes through unmapped.
        int i = list.lastIndexOf(object);
        return i < 0 ? -1 : (list.size() - 1) - i;
    }

    @Override
    public final int lastIndexOf(Object object) {
        AbstractImmutableList list = this.original;
        int i = list.indexOf(object);
        return i < 0 ? -1 : (list.size() - 1) - i;
    }

    @Override
    public final AbstractImmutableList reverse() {
        return this.original;
    }

    @Override
    public final AbstractImmutableList subList(int fromIndex, int toIndex) {
        AbstractImmutableList list = this.original;
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, list.size());
        // The window [from, to) is [size - to, size - from) of the original, reversed again. With
        // size 5, range 1..3 maps to 2..4.
        return list.subList(list.size() - toIndex, list.size() - fromIndex).reverse();
    }

    @Override
    public final int size() {
        return this.original.size();
    }
}
