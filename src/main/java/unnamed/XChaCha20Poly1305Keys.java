package unnamed;

public abstract class XChaCha20Poly1305Keys {
    public static final KeyManagerEntry keyManager;
    public static final KeyFormatEntry keyFormatManager;
    public static final TemplateFormatEntry keyTemplateFormat;
    public static final TemplateEntry keyTemplate;

    static {
        ByteSequence typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        keyManager = new KeyManagerEntry(XChaChaKeyData.class);
        keyFormatManager = new KeyFormatEntry(typeUrl);
        keyTemplateFormat = new TemplateFormatEntry(XChaChaFormatData.class);
        CryptoHelper cryptoHelper = new CryptoHelper(24);
        keyTemplate = new TemplateEntry(typeUrl, cryptoHelper);
    }
}
