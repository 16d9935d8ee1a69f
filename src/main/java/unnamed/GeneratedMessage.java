package unnamed;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages. Each message answers the runtime through dynamicMethod, by
 * method number: 1 memoized isInitialized, 2 set it, 3 the MessageInfo2, 4 a new mutable
 * instance, 5 a new builder, 6 the default instance, 7 the parser.
 */
public abstract class GeneratedMessage extends SerializableMessage implements Cloneable {
    private static final ConcurrentHashMap<Class<?>, GeneratedMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /** False once the message is built or registered as a default instance. */
    public boolean mutable = true;

    public abstract Object dynamicMethod(int method, GeneratedMessage arg);

    public static void registerDefaultInstance(Class<?> cls, GeneratedMessage defaultInstance) {
        defaultInstance.makeImmutable();
        DEFAULT_INSTANCES.put(cls, defaultInstance);
    }

    /** The registered default instance of cls, or null. */
    public static GeneratedMessage getDefaultInstance(Class<?> cls) {
        return DEFAULT_INSTANCES.get(cls);
    }

    public final void makeImmutable() {
        this.mutable = false;
    }

    public final GeneratedMessage newMutableInstance() {
        return (GeneratedMessage) dynamicMethod(4, null);
    }

    public final MessageBuilder createBuilder() {
        return (MessageBuilder) dynamicMethod(5, null);
    }

    /** A mutable shallow copy, for a builder that must not change a built message. */
    public final GeneratedMessage mutableCopy() {
        try {
            GeneratedMessage copy = (GeneratedMessage) super.clone();
            copy.mutable = true;
            copy.memoizedSize = -1;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int computeSize(ObjectSchema schema) {
        return schema.getSerializedSize(this);
    }

    public final int getSerializedSize() {
        if (this.memoizedSize <= 0) {
            this.memoizedSize = computeSize(ProtoRuntime.schemaFor(getClass()));
        }
        return this.memoizedSize;
    }

    public final void writeTo(c11 output) throws IOException {
        ProtoRuntime.schemaFor(getClass()).writeTo(this, output);
    }
}
