package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Kotlin's sequence functions the callers use.
 */
public final class Sequences {
    private Sequences() {
    }

    public static Iterable asIterable(ElementSequence sequence) {
        return sequence::iterator;
    }

    public static List toList(ElementSequence sequence) {
        ArrayList list = new ArrayList();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
