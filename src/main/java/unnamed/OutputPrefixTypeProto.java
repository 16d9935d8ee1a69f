package unnamed;

/** The output prefix type of a keyset entry as the keyset proto stores it. */
public enum OutputPrefixTypeProto {
    UNKNOWN_PREFIX(0),
    TINK(1),
    LEGACY(2),
    RAW(3),
    CRUNCHY(4);

    private final int value;

    OutputPrefixTypeProto(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
