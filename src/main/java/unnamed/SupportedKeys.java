package unnamed;

/** The output prefix of keys that add none. */
public final class SupportedKeys {
    public static final byte[] RAW_PREFIX = new byte[0];

    private SupportedKeys() {
    }
}
