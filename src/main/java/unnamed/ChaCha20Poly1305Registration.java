/*
 * On class load, builds four shared entries for ChaCha20-Poly1305 keys. Two are keyed by the Tink
 * type URL, and two by the parameters class and the key class.
 */
package unnamed;

public abstract class ChaCha20Poly1305Registration {

    public static final KeyLookup keyFactory;
    public static final ParamsEntry keyManager;
    public static final KeyManagerEntry primitiveRegistry;
    public static final ParamsLookup keyWrapper;

    static {
        ByteSequence typeUrl = ByteSequences.fromString("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        keyManager = new ParamsEntry(ChaChaParams.class);
        keyWrapper = new ParamsLookup(typeUrl);
        primitiveRegistry = new KeyManagerEntry(ChaChaKey.class);
        keyFactory = new KeyLookup(typeUrl, new CryptoHelper(8));
    }
}
