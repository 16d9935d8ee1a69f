package unnamed;

import java.security.SecureRandom;

/** Random nonces. */
public final class Nonces {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Nonces() {
    }

    public static byte[] randomNonce(int size) {
        byte[] nonce = new byte[size];
        RANDOM.nextBytes(nonce);
        return nonce;
    }
}
