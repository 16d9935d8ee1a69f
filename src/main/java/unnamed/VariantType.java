package unnamed;

/** How an HMAC key prefixes its tags; DEFAULT adds no prefix. */
public enum VariantType {
    TINK,
    CRUNCHY,
    LEGACY,
    DEFAULT
}
