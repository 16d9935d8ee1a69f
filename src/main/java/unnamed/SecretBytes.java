package unnamed;

/** Key material held as a private copy of its bytes. */
public final class SecretBytes {
    private final byte[] bytes;

    public SecretBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return this.bytes.length;
    }
}
