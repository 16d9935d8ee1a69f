/*
 * Generated protocol message holding two key parts and two key materials. dynamicMethod maps
 * request index 1 to a constant initialized flag, 3 to layout info, 4 to a new instance, 5 to a
 * plain MessageBuilder and 6 to the default instance. Index 2 returns null explicitly, as does
 * every other index. The static block registers the default instance when the class loads.
 */
package unnamed;

public final class KeyPairMessage extends GeneratedMessage {
    private static final KeyPairMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private PrimaryKeyPart primary_;
    private SecondaryKeyPart secondary_;
    private KeyMaterial privateKey_;
    private KeyMaterial publicKey_;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new KeyPairMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        KeyPairMessage keyPairMessage = new KeyPairMessage();
        DEFAULT_INSTANCE = keyPairMessage;
        ProtoMessage.registerDefaultInstance(KeyPairMessage.class, DEFAULT_INSTANCE);
    }
}
