/*
 * Removes from a set every element found in a collection and reports whether the set changed.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class CollectionRemover {

    public static boolean removeAllFrom(Set target, Collection collection) {

        // Iterating the target is cheaper when the collection is a larger set.
        boolean iterateTarget = collection instanceof Set && collection.size() > target.size();
        boolean changed = false;
        Iterator iterator;
        Object element;
        if (iterateTarget) {
            iterator = target.iterator();

            while (iterator.hasNext()) {

                element = iterator.next();

                if (collection.contains(element)) {

                    iterator.remove();

                    changed = true;
                }
            }

        } else {

            // Each element is passed to target.remove; duplicates in the collection are harmless
            // because a second removal simply returns false.
            for (Object item : collection) {

                // The OR keeps changed true once any removal succeeded, so a later miss cannot
                // reset it.
                changed |= target.remove(item);
            }
        }

        return changed;
    }

}
