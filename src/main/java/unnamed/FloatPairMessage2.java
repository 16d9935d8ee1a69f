/*
 * Message holding two float fields, both zero until set. A single default instance is created and
 * registered at class initialization.
 */
package unnamed;

public final class FloatPairMessage2 extends GeneratedMessage {
    private static final FloatPairMessage2 DEFAULT_INSTANCE;
    private float zbd;
    private float zbe;

    static {
        FloatPairMessage2 instance = new FloatPairMessage2();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(FloatPairMessage2.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage argument) {
        // Subtracting one makes requests 1-based. 1 returns the byte 1, 3 a MessageInfo2 over a
        // two-entry table, 4 a new message, 5 a builder on the default instance and 6 the default.
        // 2 and unknown numbers return null.
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = new Object[]{"", ""};

                return new MessageInfo2(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new FloatPairMessage2();
            }
            case 4: {
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }

    }
}
