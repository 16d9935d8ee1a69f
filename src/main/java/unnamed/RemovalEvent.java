package unnamed;

/**
 * An immutable record of a removed LinkedListNode. It prints as Removed[...] using the node's own
 * toString.
 */
public final class RemovalEvent {
    public final LinkedListNode item;

    public RemovalEvent(LinkedListNode item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + "]";
    }
}
