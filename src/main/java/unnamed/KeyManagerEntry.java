package unnamed;

/** Registers how keys of a key type are serialized: the key class it handles. */
public final class KeyManagerEntry {
    public final Class keyClass;

    public KeyManagerEntry(Class keyClass) {
        this.keyClass = keyClass;
    }
}
