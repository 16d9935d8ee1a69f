package unnamed;

/** The hash function field of a key proto. */
public enum HashTypeProto {
    UNKNOWN_HASH,
    SHA1,
    SHA384,
    SHA256,
    SHA512,
    SHA224
}
