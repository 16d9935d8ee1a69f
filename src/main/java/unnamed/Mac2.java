package unnamed;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** A MAC whose tags are cut to tagSize bytes. */
public final class Mac2 {
    public final String algorithm;
    public final SecretKeySpec key;
    public final int tagSize;

    public Mac2(String algorithm, byte[] key, int tagSize) {
        this.algorithm = algorithm;
        this.key = new SecretKeySpec(key, algorithm);
        this.tagSize = tagSize;
    }

    public byte[] computeTag(byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(this.algorithm);
        mac.init(this.key);
        return Arrays.copyOf(mac.doFinal(data), this.tagSize);
    }

    /** Fails with a GeneralSecurityException (undeclared) when tag is not data's tag. */
    public void verifyTag(byte[] tag, byte[] data) {
        try {
            if (!MessageDigest.isEqual(computeTag(data), tag)) {
                throw new GeneralSecurityException("invalid MAC");
            }
        } catch (GeneralSecurityException e) {
            throw Mac2.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
