/*
 * Pairs a change callback with its own item cache and a counter starting at 0, while every
 * instance shares one static pool.
 */
package unnamed;

public final class BufferHolder {
    public static final ObjectPool DEFAULT_POOL = new ObjectPool(6);
    public final ItemCache cache = new ItemCache();
    public final ChangeCallback client;
    public int count = 0;

    public BufferHolder(ChangeCallback changeCallback) {
        this.client = changeCallback;
    }
}
