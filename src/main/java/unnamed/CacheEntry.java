package unnamed;

/** A key-value entry of an AbstractStore, linked to its neighbours in insertion order. */
public final class CacheEntry {
    public final Object key;
    public final Object value;
    public CacheEntry next;
    public CacheEntry previous;

    public CacheEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
