package unnamed;

/** How an XChaCha20Poly1305 key prefixes its ciphertexts: with its id (TINK), the legacy way, or not at all. */
public enum ChaChaVariant {
    PREFIXED,
    LEGACY,
    RAW
}
