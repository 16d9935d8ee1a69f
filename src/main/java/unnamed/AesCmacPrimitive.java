package unnamed;

/** The parameters of an AES-CMAC key: key and tag sizes. */
public final class AesCmacPrimitive {
    public final int keySize;
    public final int tagSize;

    public AesCmacPrimitive(int keySize, int tagSize) {
        this.keySize = keySize;
        this.tagSize = tagSize;
    }
}
