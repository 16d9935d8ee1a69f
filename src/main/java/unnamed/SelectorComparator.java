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
            Comparable a = (Comparable) selector.invoke(first);
            Comparable b = (Comparable) selector.invoke(second);
            int result = a == b ? 0 : a == null ? -1 : b == null ? 1 : a.compareTo(b);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
