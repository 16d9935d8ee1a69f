/*
 * A message type registered with the message runtime as a default instance when the class loads,
 * so runtime requests can be answered from it.
 */
package unnamed;

public final class ProtoMessageRecord extends GeneratedMessage {
    private static final ProtoMessageRecord DEFAULT_INSTANCE;
    private int bitField0;
    private int bitField1;
    private NestedTypeA nestedA;
    private NestedTypeB nestedB;
    private NestedTypeC nestedC;

    static {
        // The static block builds the single shared default before any request can return it.
        ProtoMessageRecord record = new ProtoMessageRecord();
        DEFAULT_INSTANCE = record;
        GeneratedMessage.registerDefaultInstance(ProtoMessageRecord.class, record);
    }

    // Answers the message runtime's requests, selected by operation code.
    @Override
    public final Object dynamicMethod(int operation, GeneratedMessage arg) {
        // Code 4 gives a fresh record, 5 a builder seeded with the default, 3 the schema info, 1
        // the byte 1 and 6 the shared default; any other code yields null.
        switch (operation) {
            case 4:
                return new ProtoMessageRecord();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objArr = {"", "", ProtoFieldType.TEXT, "", "", ""};
                return new MessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 1:
                return (byte) 1;
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
