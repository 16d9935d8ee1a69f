/*
 * Message type with one ProfileField and a list of items. The default instance is created and
 * registered in the static block. dynamicMethod returns it, wraps it in a NestedMessageBuilder,
 * makes a new instance, or returns schema info or the byte 1.
 */
package unnamed;

public final class ProfileMessage extends GeneratedMessage {
    private static final ProfileMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ProfileField firstField;
    private FieldSet items = ObjectArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // Any request number other than 1 or 3 through 6 falls through to null.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", ""};
            return new MessageInfo2(DEFAULT_INSTANCE, "", objArr);
        } else if (i == 3) {
            return new ProfileMessage();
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
        ProfileMessage profileMessage = new ProfileMessage();
        DEFAULT_INSTANCE = profileMessage;
        GeneratedMessage.registerDefaultInstance(ProfileMessage.class, profileMessage);
    }
}
