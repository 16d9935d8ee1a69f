package unnamed;

/** An array set: entries sorted by hash, with their hashes alongside (androidx ArraySet). */
public class HashedArrayStore {
    public int[] hashes = new int[0];
    public Object[] entries = new Object[0];
    public int count;
}
