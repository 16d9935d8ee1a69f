package unnamed;

import java.util.Iterator;

/** The ints from first to last (inclusive) by step (kotlin IntProgression / IntRange). */
public class IndexRange implements Iterable<Integer> {
    public static final Object companion = new Object();
    public static final IndexRange EMPTY = new IndexRange(1, 0, 1);

    public final int first;
    public final int last;
    public final int step;

    public IndexRange(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = first;
        this.step = step;
        this.last = StepMath.roundUpToStep(first, last, step);
    }

    public boolean isEmpty() {
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IndexRangeIterator(this.first, this.last, this.step);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IndexRange)) {
            return false;
        }
        IndexRange range = (IndexRange) other;
        return (isEmpty() && range.isEmpty()) || (this.first == range.first && this.last == range.last && this.step == range.step);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : (this.first * 31 + this.last) * 31 + this.step;
    }

    @Override
    public String toString() {
        return this.step > 0 ? this.first + ".." + this.last + " step " + this.step : this.first + " downTo " + this.last + " step " + -this.step;
    }
}
