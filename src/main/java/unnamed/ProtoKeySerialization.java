package unnamed;

/** A key as stored in a keyset: its type URL, key proto bytes, output prefix type and key id. */
public final class ProtoKeySerialization {
    public final Object typeUrl;
    public final Object value;
    public final Object prefixType;
    public final Object idRequirement;

    public ProtoKeySerialization(String typeUrl, ByteSequence value, OutputPrefixTypeProto prefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.prefixType = prefixType;
        this.idRequirement = idRequirement;
    }
}
