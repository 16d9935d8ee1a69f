package unnamed;

/** A thread waiting on a future, in its linked list. */
public final class WaiterNode {
    public volatile Thread thread;
    public volatile WaiterNode next;
}
