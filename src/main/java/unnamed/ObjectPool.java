package unnamed;

/** A pool that keeps up to maxSize released objects for reuse. */
public final class ObjectPool {
    public final int maxSize;

    public ObjectPool(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.maxSize = maxSize;
    }
}
