/*
 * Message type with one list field, starting as ObjectArrayList.EMPTY, and a cached initialization
 * byte. dynamicMethod answers the framework's numbered requests, and a default instance is
 * registered at class load and exposed by getDefaultInstance.
 */
package unnamed;

public final class SchemaMessage extends GeneratedMessage {

    /**
     * Starts at 2, which differs from both 0 and 1, the values the default branch stores.
     */
    private byte memoizedIsInitialized = 2;
    private static final SchemaMessage DEFAULT_INSTANCE;
    private FieldSet unknownFields;


    public final FieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public SchemaMessage() {
        unknownFields = ObjectArrayList.EMPTY;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg) {
        {

            // Index 1 returns the cached byte. Indices 3 to 6 return metadata, a new instance, a
            // builder or the default. Every other index, including 2, falls through to the default
            // branch.
            switch (methodToInvoke - 1) {
                case 0: {
                    return this.memoizedIsInitialized;
                }
                case 2: {
                    return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", LabelMessage.class});
                }
                case 3: {
                    return new SchemaMessage();
                }
                case 4: {
                    return new NestedMessageBuilder(DEFAULT_INSTANCE);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                default: {
                    // A null argument caches 0 and a non-null one caches 1, and the method then
                    // returns null.
                    byte temp = arg == null ? (byte) 0 : (byte) 1;
                    this.memoizedIsInitialized = temp;
                    return null;
                }
            }
        }

    }

    public static SchemaMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        SchemaMessage defaultInstance = new SchemaMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(SchemaMessage.class, defaultInstance);
    }
}
