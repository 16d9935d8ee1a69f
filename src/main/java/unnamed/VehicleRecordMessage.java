/*
 * Message type with a label, a count, a bit field and an Object-typed value, answered through
 * dynamicMethod with the same method codes as the other message classes.
 */
package unnamed;

public final class VehicleRecordMessage extends GeneratedMessage {
    public VehicleRecordMessage() {
    }

    private String label = "";
    private int count = 0;
    private int bitField0;
    private Object valueObject;

    public final Object dynamicMethod(int method, GeneratedMessage adapter) {
        // Codes map one below the case: method 1 gives byte 1 and 2 gives null. Method 3 gives the
        // descriptor, 4 a new instance, 5 a builder and 6 the default; the rest give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The descriptor has five entries, the last naming VehicleRecordValue.class.
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", VehicleRecordValue.class});
            case 3:
                return new VehicleRecordMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private static final VehicleRecordMessage DEFAULT_INSTANCE;

    static {
        // Created and registered when the class first loads, so every call with method 6 returns
        // this same object.
        VehicleRecordMessage defaultInstance;
        defaultInstance = new VehicleRecordMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(VehicleRecordMessage.class,
                defaultInstance);
    }
}
