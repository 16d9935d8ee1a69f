package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

// Read-only sets of the given elements, in the given order.
public final class ListUtil {
    private ListUtil() {
    }

    public static Set setOf(Object... elements) {
        if (elements.length == 0) {
            return Collections.emptySet();
        }
        LinkedHashSet set = new LinkedHashSet(CapacityCalc.mapCapacity(elements.length));
        Collections.addAll(set, elements);
        return set;
    }
}
