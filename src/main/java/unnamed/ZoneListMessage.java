/*
 * Message type with two groups of ThreeIntMessage items and six int fields named as edges and
 * sizes. dynamicMethod maps operation codes to a marker byte, schema info, new instances, a
 * builder or the default instance, which is registered when the class loads.
 */
package unnamed;

public final class ZoneListMessage extends GeneratedMessage {
    private static final ZoneListMessage DEFAULT_INSTANCE = new ZoneListMessage();

    static {
        GeneratedMessage.registerDefaultInstance(ZoneListMessage.class, DEFAULT_INSTANCE);
    }

    private FieldSet firstGroup = ObjectArrayList.EMPTY;
    /**
     * Initialized from firstGroup, so both groups start as the same EMPTY object.
     */
    private FieldSet secondGroup = firstGroup;
    /**
     * These six ints default to zero, as Java ints do.
     */
    private int top;
    private int right;
    private int bottom;
    private int left;
    private int width;
    private int height;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage parm) {
        int index;
        // Code 1 maps to case 0. Code 2 and codes outside 1 to 6 fall to default and get null.
        index = method - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 2:
                // ThreeIntMessage appears twice in the schema, once for each group, with each
                // reference following the entries before it.
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ThreeIntMessage.class,
                        "",
                        ThreeIntMessage.class
                };
                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                // Code 4 builds a new empty instance, code 5 a builder over the default, and code
                // 6 returns that default.
                return new ZoneListMessage();
            case 4:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
