/*
 * Returns the first value from the fixed preference order 4, 1, 2, 3, 5 that appears in the array,
 * or 0 when none does or the array is null.
 */
package unnamed;

import java.util.Iterator;

public abstract class FirstMatchFinder {
    public static int firstMatchingValue(int[] values) {
        int found;
        Iterator it = CollectionHelpersKt.listOf(new Integer[]{4, 1, 2, 3, 5}).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            int intValue = ((Number) next).intValue();
            // A null array matches no candidate, so every pass leaves found at 0 and the method
            // ends with 0.
            found = 0;
            if (values != null) {
                int length = values.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        index = -1;
                        break;
                    } else if (intValue == values[index]) {
                        break;
                    } else {
                        index++;
                    }
                }
                if (index >= 0) {
                    found = 1;
                } else {
                    found = 0;
                }
            }
            if (found != 0) {
                // Example: for {3, 1}, candidate 4 is absent and 1 is found, so 1 is returned even
                // though 3 comes first in the array.
                return ((Integer) next).intValue();
            }
        }
        return 0;
    }
}
