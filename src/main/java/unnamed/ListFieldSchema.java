package unnamed;

import java.util.List;

/** How the runtime freezes, merges and opens for change the list held at a field offset. */
public abstract class ListFieldSchema {
    public abstract void makeImmutable(Object message, long offset);

    public abstract void mergeList(long offset, Object message, Object other);

    public abstract List mutableListAt(Object message, long offset);
}
