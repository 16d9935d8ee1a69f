package unnamed;

import java.util.Iterator;

/** A sequence of elements that hands out an iterator (kotlin Sequence). */
public interface ElementSequence {
    Iterator iterator();
}
