package unnamed;

/** A parcel read and written in keyed sections, with caches of the reflective lookups (VersionedParcel). */
public abstract class SectionedParcel {
    public final CompactMap readCache;
    public final CompactMap writeCache;
    public final CompactMap typeCache;

    public SectionedParcel(CompactMap readCache, CompactMap writeCache, CompactMap typeCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.typeCache = typeCache;
    }

    public abstract SectionedParcel createNested();

    public abstract boolean seekKey(int key);

    public abstract void beginEntry(int key);
}
