/*
 * Generated message type with a provider string, two float coordinates and two int fields; one
 * default instance, built and registered in the static block, backs the reflective calls in
 * dynamicMethod.
 */
package unnamed;

public final class LocationSettings extends GeneratedMessage {

    private static final LocationSettings DEFAULT_INSTANCE;
    private String provider;
    private float latitude;
    private float longitude;
    private int accuracy;
    private int speed;

    public LocationSettings() {
        this.provider = "";
    }

    public static LocationSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg) {
        // methodToInvoke is shifted to zero-based: 1 returns the byte 1, 3 the message info, 4 a
        // fresh instance, 5 a builder over the default instance, 6 the default instance, and 2 or
        // any other value null.
        int selector = methodToInvoke - 1;
        if (selector == 0) {
            return (byte) 1;
        }

        if (selector != 2) {
            if (selector != 3) {
                if (selector != 4) {
                    if (selector != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            }
            return new LocationSettings();
        }

        Object[] values = {"", "", ProtoConstants.VERIFIER,
                "", "", ""};
        return new MessageInfo2(DEFAULT_INSTANCE, "", values);
    }

    static {
        LocationSettings settings = new LocationSettings();
        DEFAULT_INSTANCE = settings;
        GeneratedMessage.registerDefaultInstance(LocationSettings.class, settings);
    }
}
