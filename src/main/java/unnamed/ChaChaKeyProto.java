package unnamed;

/** The XChaCha20Poly1305Key proto: version and key bytes. */
public final class ChaChaKeyProto extends NestedMessage {
    private int version_;
    private ByteStringType keyValue_ = ByteStringType.EMPTY;

    public static ChaChaKeyProto parse(ByteStringType input, ExtensionRegistry registry) throws InvalidProtoException {
        return (ChaChaKeyProto) parseNested(ChaChaKeyProto.class, input, registry);
    }

    public int version() {
        return this.version_;
    }

    public ByteStringType keyValue() {
        return this.keyValue_;
    }
}
