package unnamed;

import java.util.List;

/** A repeated field of a lite message: a list that can be frozen. */
public interface FieldSet extends List {
    /** A mutable copy holding the same elements, with room for capacity elements. */
    FieldSet mutableCopyWithCapacity(int capacity);
}
