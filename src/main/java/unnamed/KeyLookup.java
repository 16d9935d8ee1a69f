package unnamed;

/** Registers how keys of a key type are parsed: the type URL it answers and the parser. */
public final class KeyLookup {
    public final ByteSequence typeUrl;
    public final KeyParser parser;

    public KeyLookup(ByteSequence typeUrl, KeyParser parser) {
        this.typeUrl = typeUrl;
        this.parser = parser;
    }
}
