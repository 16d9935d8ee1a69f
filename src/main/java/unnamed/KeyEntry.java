package unnamed;

/** One key of a keyset as a primitive: the primitive, its output prefix and its key id. */
public final class KeyEntry {
    public final Object primitive;
    public final byte[] prefix;
    public final int keyId;

    public KeyEntry(Object primitive, byte[] prefix, int keyId) {
        this.primitive = primitive;
        this.prefix = prefix;
        this.keyId = keyId;
    }
}
