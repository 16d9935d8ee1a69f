package unnamed;

/** Registers how the parameters of a key type are parsed: the type URL it answers. */
public final class ParamsLookup {
    public final ByteSequence typeUrl;

    public ParamsLookup(ByteSequence typeUrl) {
        this.typeUrl = typeUrl;
    }
}
