package unnamed;

import java.util.Comparator;

/** Orders by the first sort key, then by the next ones where the earlier are equal. */
public final class SelectorComparator implements Comparator {
    public final ActionHandler[] selectors;

    public SelectorComparator(ActionHandler[] selectors) {
        this.selectors = selectors;
    }

    @Override
    public final int compare(Object first, Object second) {
        for (ActionHandler selector : this.selectors) {
            int result = Comparisons.compareNullable((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
