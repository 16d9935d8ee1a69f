/*
 * Message type with one repeated field of ItemMessage entries, starting as ObjectArrayList.EMPTY.
 * The static block builds and registers the default instance that dynamicMethod returns or wraps
 * in a builder.
 */
package unnamed;

public final class ListMessage2 extends GeneratedMessage {
    private static final ListMessage2 DEFAULT_INSTANCE;
    private FieldSet items = ObjectArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // For example, method 4 gives i = 3 and returns a fresh ListMessage2. Method 2 gives i =
        // 1, matches no branch and returns null.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            // ItemMessage.class is the second schema entry.
            Object[] objArr = {"", ItemMessage.class};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objArr);
        } else if (i == 3) {
            return new ListMessage2();
        } else {
            if (i == 4) {
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            }
            if (i != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        ListMessage2 listMessage2 = new ListMessage2();
        DEFAULT_INSTANCE = listMessage2;
        GeneratedMessage.registerDefaultInstance(ListMessage2.class, listMessage2);
    }
}
