package unnamed;

import java.security.GeneralSecurityException;

/** Authenticated encryption with associated data. */
public interface Cipher2 {
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    /** Fails with a GeneralSecurityException (undeclared) when the ciphertext does not verify. */
    byte[] decrypt(byte[] ciphertext, byte[] associatedData);
}
