/*
 * Encrypt-then-MAC authenticated encryption. encrypt draws a random IV, encrypts with CipherParams
 * into a buffer prefixed by that IV, then appends a Mac2 tag. The tag covers the associated data,
 * the IV-prefixed ciphertext and the bit length of the associated data. decrypt splits off the
 * tag, verifies it, then decrypts after the IV, so the layout is IV, ciphertext, tag.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class AeadCipher implements Cipher2 {
    public final CipherParams cipher;
    public final Mac2 mac;
    public final int tagSize;

    public AeadCipher(CipherParams cipher, Mac2 mac, int tagLengthInBytes) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagSize = tagLengthInBytes;
    }

    @Override
    public final byte[] encrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException {
        CipherParams cipher = this.cipher;

        cipher.getClass();
        int length = data.length;
        int ivSize = cipher.ivSize;
        // Guards the int sum data.length + ivSize against overflow; with a 16-byte IV, data longer
        // than 2147483631 bytes is rejected.
        if (length > 2147483647 - ivSize) {
            throw new GeneralSecurityException(Helpers.concat(2147483647 - ivSize, "plaintext length can not exceed "));
        }
        byte[] ciphertext = new byte[data.length + ivSize];
        byte[] randomNonce = Nonces.randomNonce(ivSize);
        System.arraycopy(randomNonce, 0, ciphertext, 0, ivSize);
        cipher.process(data, 0, data.length, ciphertext, cipher.ivSize, randomNonce, true);
        // Null associated data counts as empty here and in decrypt, so both sides build the same
        // MAC input.
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        // The tag covers the associated data, the ciphertext and the associated data length in bits.
        byte[][] macInput = new byte[3][];
        ByteBuffer order = ByteBuffer.allocate(8);
        // Writes eight bytes in ByteBuffer's default big-endian order; 5 bytes of associated data
        // give the value 40.
        order.putLong(associatedData.length * 8L);
        byte[] lengthBits = order.array();
        int lengthBitsSize = lengthBits.length;
        macInput[0] = associatedData;
        macInput[1] = ciphertext;
        macInput[2] = Arrays.copyOf(lengthBits, lengthBitsSize);
        byte[][] output = new byte[2][];
        output[0] = ciphertext;
        byte[] macInputBuf = ByteArrays.concat(macInput);
        byte[] computeTag = this.mac.computeTag(macInputBuf);
        output[1] = computeTag;
        return ByteArrays.concat(output);
    }

    @Override
    public final byte[] decrypt(byte[] data, byte[] associatedData) {
        // Treats the last tagSize bytes as the tag and the rest as IV plus ciphertext; input
        // shorter than tagSize is rejected.
        if (data.length >= this.tagSize) {
            byte[] ciphertext = Arrays.copyOfRange(data, 0, data.length - this.tagSize);
            byte[] tag = Arrays.copyOfRange(data, data.length - this.tagSize, data.length);
            if (associatedData == null) {
                associatedData = new byte[0];
            }

            byte[][] macInput = new byte[3][];
            byte[] lengthBits = ByteBuffer.allocate(8).putLong(associatedData.length * 8L).array();
            int lengthBitsSize = lengthBits.length;
            macInput[0] = associatedData;
            macInput[1] = ciphertext;
            macInput[2] = Arrays.copyOf(lengthBits, lengthBitsSize);
            byte[] macInputBuf = ByteArrays.concat(macInput);
            // Verification runs over the whole IV-prefixed ciphertext before any decryption.
            this.mac.verifyTag(tag, macInputBuf);
            CipherParams cipher = this.cipher;
            cipher.getClass();
            // The first ivSize bytes are the IV and the rest is decrypted; a 16-byte IV and 100
            // bytes before the tag give 84 bytes of plaintext.
            if (ciphertext.length >= cipher.ivSize) {
                int ivSize = cipher.ivSize;
                byte[] iv = new byte[ivSize];
                System.arraycopy(ciphertext, 0, iv, 0, ivSize);
                int offset = cipher.ivSize;
                byte[] plaintext = new byte[ciphertext.length - offset];
                cipher.process(ciphertext, offset, ciphertext.length - offset, plaintext, 0, iv, false);
                return plaintext;
            }
            CryptoHelper.throwGeneralSecurity("ciphertext too short");
            return null;
        }
        CryptoHelper.throwGeneralSecurity("ciphertext too short");
        return null;
    }
}
