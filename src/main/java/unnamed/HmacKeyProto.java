package unnamed;

/** The HmacKey proto: version, key bytes and params. */
public final class HmacKeyProto extends NestedMessage {
    private int version_;
    private ByteStringType keyValue_ = ByteStringType.EMPTY;
    private HmacParamsProto params_;

    public static HmacKeyProto parse(ByteStringType input, ExtensionRegistry registry) throws InvalidProtoException {
        return (HmacKeyProto) parseNested(HmacKeyProto.class, input, registry);
    }

    public int version() {
        return this.version_;
    }

    public ByteStringType keyValue() {
        return this.keyValue_;
    }

    public HmacParamsProto params() {
        HmacParamsProto params = this.params_;
        return params == null ? (HmacParamsProto) defaultInstanceOf(HmacParamsProto.class) : params;
    }
}
