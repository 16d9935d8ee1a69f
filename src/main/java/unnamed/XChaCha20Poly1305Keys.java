/*
 * Creates four entries for the Tink XChaCha20-Poly1305 key type once, when the class loads. Two
 * are keyed by the ChaChaParams and ChaChaKey classes and two by the key type URL, and the last of
 * these is paired with a CryptoHelper.
 */
package unnamed;

public abstract class XChaCha20Poly1305Keys {
    public static final ParamsEntry keyManager;
    public static final ParamsLookup keyFormatManager;
    public static final KeyManagerEntry keyTemplateFormat;
    public static final KeyLookup keyTemplate;

    static {
        ByteSequence typeUrl = ByteSequences.fromString("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        keyManager = new ParamsEntry(ChaChaParams.class);
        keyFormatManager = new ParamsLookup(typeUrl);
        keyTemplateFormat = new KeyManagerEntry(ChaChaKey.class);
        CryptoHelper cryptoHelper = new CryptoHelper(24);
        keyTemplate = new KeyLookup(typeUrl, cryptoHelper);
    }
}
