package unnamed;

/** The parameters of a (X)ChaCha20Poly1305 key: its variant. */
public final class ChaChaParams {
    public final ChaChaVariant variant;

    public ChaChaParams(ChaChaVariant variant) {
        this.variant = variant;
    }
}
