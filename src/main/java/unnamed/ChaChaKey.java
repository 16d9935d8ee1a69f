package unnamed;

import java.security.GeneralSecurityException;

/** An XChaCha20Poly1305 key: 32 key bytes, a variant and the id its ciphertext prefix carries. */
public final class ChaChaKey extends ParsedKey {
    public final ChaChaVariant variant;
    public final SecretBytes keyBytes;
    public final Integer idRequirement;

    private ChaChaKey(ChaChaVariant variant, SecretBytes keyBytes, Integer idRequirement) {
        this.variant = variant;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    public static ChaChaKey create(ChaChaVariant variant, SecretBytes keyBytes, Integer idRequirement) throws GeneralSecurityException {
        if (variant != ChaChaVariant.RAW && idRequirement == null) {
            throw new GeneralSecurityException("For given Variant " + variant + " the value of idRequirement must be non-null");
        }
        if (variant == ChaChaVariant.RAW && idRequirement != null) {
            throw new GeneralSecurityException("For given Variant RAW the value of idRequirement must be null");
        }
        if (keyBytes.size() != 32) {
            throw new GeneralSecurityException("XChaCha20Poly1305 key must be constructed with key of length 32 bytes, not " + keyBytes.size());
        }
        return new ChaChaKey(variant, keyBytes, idRequirement);
    }
}
