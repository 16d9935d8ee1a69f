package unnamed;

/** The empty result message of the native processor. */
public final class ResultFactory {
    private static final ResultFactory DEFAULT = new ResultFactory();

    public static ResultFactory getDefault() {
        return DEFAULT;
    }

    public final byte[] toByteArray() {
        return new byte[0];
    }
}
