package unnamed;

import java.security.GeneralSecurityException;

/** An HMAC key: its parameters, key bytes and the id its tag prefix carries. */
public final class HmacKey extends ParsedKey {
    public final HmacParams parameters;
    public final SecretBytes keyBytes;
    public final Integer idRequirement;

    private HmacKey(HmacParams parameters, SecretBytes keyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    /** Builds an HmacKey; the key bytes must match the parameters' key size. */
    public static final class Builder {
        public HmacParams parameters;
        public SecretBytes keyBytes;
        public Integer idRequirement;

        public HmacKey build() throws GeneralSecurityException {
            if (this.parameters == null || this.keyBytes == null) {
                throw new GeneralSecurityException("Cannot build without parameters and/or key material");
            }
            if (this.parameters.keySize != this.keyBytes.size()) {
                throw new GeneralSecurityException("Key size mismatch");
            }
            if ((this.parameters.variant != VariantType.DEFAULT) != (this.idRequirement != null)) {
                throw new GeneralSecurityException("Id requirement does not match the variant " + this.parameters.variant);
            }
            return new HmacKey(this.parameters, this.keyBytes, this.idRequirement);
        }
    }
}
