package unnamed;

/** The HmacParams proto: hash function and tag size. */
public final class HmacParamsProto extends NestedMessage {
    private HashTypeProto hash_ = HashTypeProto.UNKNOWN_HASH;
    private int tagSize_;

    public HashTypeProto hash() {
        return this.hash_;
    }

    public int tagSize() {
        return this.tagSize_;
    }
}
