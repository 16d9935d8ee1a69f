package unnamed;

/** A channel with a buffer of capacity elements (0: rendezvous, Integer.MAX_VALUE: unlimited). */
public class BufferedChannel {
    public final int capacity;

    public BufferedChannel(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("Invalid channel capacity: " + capacity + ", should be >=0");
        }
        this.capacity = capacity;
    }
}
