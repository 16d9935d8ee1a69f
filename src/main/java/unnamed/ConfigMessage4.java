/*
 * Defines a message type with several string, enum, int and long fields and five list fields, each
 * list starting as the shared ObjectArrayList.EMPTY. Its default instance is built and registered
 * when the class loads. dynamicMethod answers numbered requests with a flag byte, a MessageInfo2
 * schema, a new instance, a builder over the default, or the default itself.
 */
package unnamed;

public final class ConfigMessage4 extends GeneratedMessage {
    private static final ConfigMessage4 DEFAULT_INSTANCE;
    private int bitField0;
    private FieldSet firstList = ObjectArrayList.EMPTY;
    private String firstName = "";
    private FieldSet fourthList = ObjectArrayList.EMPTY;
    private FirstEnum firstEnum;
    private int id;
    private String secondName = "";
    private FieldSet secondList = ObjectArrayList.EMPTY;
    private SecondEnum secondEnum;
    private FieldSet thirdList = ObjectArrayList.EMPTY;
    private long timestamp;
    private FieldSet valueList = ObjectArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // Requests are numbered from 1, and subtracting 1 routes them. Method 1 gives the byte 1,
        // 3 the MessageInfo2, 4 a fresh instance, 5 a builder and 6 DEFAULT_INSTANCE. Every other
        // number, method 2 included, gives null.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i != 2) {
            if (i == 3) {
                return new ConfigMessage4();
            }
            if (i == 4) {
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            }
            if (i == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        // The array holds fifteen entries, with the item classes ListItemA, ListItemB and
        // ListItemC at positions 2, 4 and 13.
        Object[] objArr = {"", "", ListItemA.class, "", ListItemB.class, "", "", "", "", "", "", "",
                "", ListItemC.class, ""};
        return new MessageInfo2(DEFAULT_INSTANCE,
                "",
                objArr);
    }

    static {
        // DEFAULT_INSTANCE is assigned before registration, so the registry and dynamicMethod hand
        // out the same object.
        ConfigMessage4 configMessage4 = new ConfigMessage4();
        DEFAULT_INSTANCE = configMessage4;
        GeneratedMessage.registerDefaultInstance(ConfigMessage4.class, configMessage4);
    }
}
