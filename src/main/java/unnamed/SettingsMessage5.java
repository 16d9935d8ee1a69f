/*
 * Lite protocol message with three byte-string fields, a nested StateSpec, a name and a presence
 * bit field. The constructor starts them at the empty byte string and "". A byte flag holds the
 * initialization state that request 1 returns. Any request reaching the default branch overwrites
 * that flag with 1 or 0, depending on whether a message argument was given.
 */
package unnamed;

public final class SettingsMessage5 extends GeneratedMessage {
    private int bitField;
    private ByteStringType firstBytes;
    private ByteStringType secondBytes;
    private ByteStringType thirdBytes;
    private StateSpec detail;
    private String name;
    private byte undefined;
    private static final SettingsMessage5 DEFAULT_INSTANCE;

    public SettingsMessage5() {
        super();
        // Starts at 2, which is neither 0 nor 1, until the default branch replaces it.
        this.undefined = 2;
        ByteStringType empty = ByteStringType.EMPTY;
        this.firstBytes = empty;
        this.secondBytes = empty;
        this.thirdBytes = empty;
        this.name = "";
    }

    static {
        ProtoMessage.registerDefaultInstance(SettingsMessage5.class, DEFAULT_INSTANCE = new SettingsMessage5());
    }

    // Returns the initialization flag, the message info, a new instance, a builder or the default instance;
    // any other operation stores whether a message was passed.
    @Override
    public final Object dynamicMethod(int method, GeneratedMessage message) {
        // Request 2 (2 - 1 = 1) and any request above 6 fall to the default branch, so they also
        // rewrite the flag.
        switch (method - 1) {
            case 0: {
                return this.undefined;
            }
            case 2: {
                Object[] objects = {"", "", "", "", "", ""};
                return new MessageInfo2(SettingsMessage5.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new SettingsMessage5();
            }
            case 4: {
                return new LiteBuilder(SettingsMessage5.DEFAULT_INSTANCE);
            }
            case 5: {
                return SettingsMessage5.DEFAULT_INSTANCE;
            }
            default: {
                // A null message sets 0 and any non-null message sets 1. Both cases return null.
                this.undefined = message == null ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }
}
