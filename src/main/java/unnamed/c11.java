package unnamed;

/** Output of a serialised message into a byte array of known size. */
public class c11 {
    public final byte[] buffer;
    public final int limit;
    public int position;

    public c11(int limit, byte[] buffer) {
        this.limit = limit;
        this.buffer = buffer;
    }
}
