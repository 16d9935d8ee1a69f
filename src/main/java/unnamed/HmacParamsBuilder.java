package unnamed;

import java.security.GeneralSecurityException;

/** Builds HmacParams; each field must be set. */
public final class HmacParamsBuilder {
    public Integer keySize;
    public Integer tagSize;
    public HashTypeProto hashType;
    public VariantType variant;

    public HmacParams build() throws GeneralSecurityException {
        if (this.keySize == null) {
            throw new GeneralSecurityException("key size is not set");
        }
        if (this.tagSize == null) {
            throw new GeneralSecurityException("tag size is not set");
        }
        if (this.hashType == null) {
            throw new GeneralSecurityException("hash type is not set");
        }
        if (this.variant == null) {
            throw new GeneralSecurityException("variant is not set");
        }
        if (this.keySize < 16) {
            throw new GeneralSecurityException("Invalid key size in bytes " + this.keySize + "; must be at least 16 bytes");
        }
        if (this.tagSize < 10) {
            throw new GeneralSecurityException("Invalid tag size in bytes " + this.tagSize + "; must be at least 10 bytes");
        }
        return new HmacParams(this.keySize, this.tagSize, this.hashType, this.variant);
    }
}
