package unnamed;

/** How a key marks its outputs: with its id (TINK, CRUNCHY, LEGACY) or not at all (NO_PREFIX). */
public enum OutputPrefix {
    TINK,
    CRUNCHY,
    LEGACY,
    NO_PREFIX
}
