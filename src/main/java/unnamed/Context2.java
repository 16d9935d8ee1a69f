package unnamed;

import java.io.IOException;

/**
 * Base of the lite messages that answer the runtime through a one-argument dispatchMethod (same
 * method numbers as GeneratedMessage.dynamicMethod); their builders extend BaseMessage.
 */
public abstract class Context2 extends GeneratedMessage {
    public abstract Object dispatchMethod(int method);

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        return dispatchMethod(method);
    }

    public final BaseMessage newBuilderInstance() {
        return (BaseMessage) dispatchMethod(5);
    }

    public static Context2 parseFromStream(Context2 defaultInstance, ByteStringType input, ExtensionRegistry registry) throws InvalidProtoException {
        Context2 message = (Context2) defaultInstance.newMutableInstance();
        try {
            ProtoRuntime.schemaFor(message.getClass()).mergeFrom(message, input, registry);
        } catch (InvalidProtoException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtoException(e.getMessage());
        }
        message.makeImmutable();
        return message;
    }
}
