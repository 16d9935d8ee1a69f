package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES in counter mode with an IV of ivSize bytes (the IND-CPA half of encrypt-then-MAC). */
public final class CipherParams {
    public final SecretKeySpec key;
    public final int ivSize;

    public CipherParams(byte[] key, int ivSize) {
        this.key = new SecretKeySpec(key, "AES");
        this.ivSize = ivSize;
    }

    /** Encrypts or decrypts inputLength bytes of input into output, with iv as the counter's start. */
    public void process(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset, byte[] iv, boolean encrypt) {
        try {
            byte[] counter = new byte[16];
            System.arraycopy(iv, 0, counter, 0, this.ivSize);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, this.key, new IvParameterSpec(counter));
            if (cipher.doFinal(input, inputOffset, inputLength, output, outputOffset) != inputLength) {
                throw new GeneralSecurityException("stored output's length does not match input's length");
            }
        } catch (GeneralSecurityException e) {
            throw CipherParams.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
