package unnamed;

import java.security.GeneralSecurityException;

/** Maps the enums of the HMAC key proto to those of HmacParams. */
public final class HmacConversions {
    private HmacConversions() {
    }

    public static HashTypeProto toHashType(HashTypeProto hash) throws GeneralSecurityException {
        if (hash == null || hash == HashTypeProto.UNKNOWN_HASH) {
            throw new GeneralSecurityException("Unable to parse HashType: " + hash);
        }
        return hash;
    }

    public static VariantType toVariant(OutputPrefixTypeProto prefix) throws GeneralSecurityException {
        switch (prefix) {
            case TINK:
                return VariantType.TINK;
            case CRUNCHY:
                return VariantType.CRUNCHY;
            case LEGACY:
                return VariantType.LEGACY;
            case RAW:
                return VariantType.DEFAULT;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.getValue());
        }
    }
}
