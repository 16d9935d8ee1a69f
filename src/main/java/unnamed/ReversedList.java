/*
 * Read-only view of another immutable list in reverse order that maps each index through size - 1
 * - index rather than copying.
 */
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
        IndexChecks.checkElementIndex(index, this.original.size());
        // For size 5, index 0 reads original index 4 and index 4 reads index 0.
        return this.original.get((this.original.size() - 1) - index);
    }

    @Override
    public final int indexOf(Object object) {
        // The first match from the reversed end is the last match in the original, so lastIndexOf
        // is used and its index mirrored.
        int i = this.original.lastIndexOf(object);
        return i < 0 ? -1 : (this.original.size() - 1) - i;
    }

    @Override
    public final int lastIndexOf(Object object) {
        int i = this.original.indexOf(object);
        return i < 0 ? -1 : (this.original.size() - 1) - i;
    }

    @Override
    public final AbstractImmutableList reverse() {
        return this.original;
    }

    @Override
    public final AbstractImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.original.size());
        // For size 5, subList(1, 3) takes the original range 2 to 4 and reverses it.
        return this.original.subList(this.original.size() - toIndex, this.original.size() - fromIndex).reverse();
    }

    @Override
    public final int size() {
        return this.original.size();
    }
}
