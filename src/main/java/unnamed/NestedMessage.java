package unnamed;

/**
 * Base of the message types that the generated messages name only as field types or class
 * literals. Their own fields are not in this build, so each answers the runtime as a message
 * without fields; its default instance is made on first use.
 */
public abstract class NestedMessage extends GeneratedMessage {
    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return newInstanceOf(getClass());
            case 5:
                return new NestedMessageBuilder(defaultInstanceOf(getClass()));
            case 6:
                return defaultInstanceOf(getClass());
            default:
                return null;
        }
    }

    static synchronized GeneratedMessage defaultInstanceOf(Class<? extends NestedMessage> cls) {
        GeneratedMessage instance = GeneratedMessage.getDefaultInstance(cls);
        if (instance == null) {
            instance = newInstanceOf(cls);
            registerDefaultInstance(cls, instance);
        }
        return instance;
    }

    /** Parses input as a message of cls through the runtime's schema for it. */
    static GeneratedMessage parseNested(Class<? extends NestedMessage> cls, ByteStringType input, ExtensionRegistry registry) throws InvalidProtoException {
        GeneratedMessage message = defaultInstanceOf(cls).newMutableInstance();
        try {
            ProtoRuntime.schemaFor(cls).mergeFrom(message, input, registry);
        } catch (InvalidProtoException e) {
            throw e;
        } catch (java.io.IOException e) {
            throw new InvalidProtoException(e.getMessage());
        }
        message.makeImmutable();
        return message;
    }

    private static NestedMessage newInstanceOf(Class<? extends NestedMessage> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
