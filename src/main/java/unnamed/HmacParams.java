package unnamed;

/** The parameters of an HMAC key: key and tag sizes, hash function and prefix variant. */
public final class HmacParams {
    public final int keySize;
    public final int tagSize;
    public final HashTypeProto hashType;
    public final VariantType variant;

    HmacParams(int keySize, int tagSize, HashTypeProto hashType, VariantType variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.hashType = hashType;
        this.variant = variant;
    }
}
