package unnamed;

/** Receives the value for a position. */
public interface EventTarget {
    void deliver(int position, Object value);
}
