/*
 * Message type holding a host, path, port, timeout and retry count plus a bit field, with all its
 * behaviour reached through dynamicMethod. A caller passes a method code and gets back a constant
 * byte, null, a new instance, a MessageInfo2 descriptor, a builder or the shared default. The
 * static block creates and registers that default once, when the class loads.
 */
package unnamed;

public final class ConnectionSettingsMessage extends GeneratedMessage {
    public ConnectionSettingsMessage() {
        // Both strings start empty rather than null, so a fresh instance has non-null host and
        // path.
        this.host = "";
        this.path = "";
    }

    private int bitField0;
    private String host;
    private String path;
    private int port;
    private int timeout;
    private int retries;

    public final Object dynamicMethod(int method, GeneratedMessage adapter) {
        // The code is shifted down by one, so method 1 hits case 0, and method 7 or anything
        // outside 1 to 6 falls to default and returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 3:
                return new ConnectionSettingsMessage();
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private static final ConnectionSettingsMessage DEFAULT_INSTANCE;

    static {
        ConnectionSettingsMessage defaultInstance;
        defaultInstance = new ConnectionSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(ConnectionSettingsMessage.class,
                defaultInstance);
    }
}
