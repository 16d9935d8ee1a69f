package unnamed;

import java.security.Provider;

/** Makes a JCA engine (a MessageDigest, Cipher, KeyFactory...) by algorithm name (Tink EngineFactory). */
public interface Engine {
    Object getInstance(String algorithm, Provider provider);
}
