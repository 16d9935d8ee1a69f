package unnamed;

/**
 * The lite runtime's schema lookup. A schema is built from a message's MessageInfo2; the info
 * strings of this build are blank, so no schema can be built and schemaFor says so.
 */
public final class ProtoRuntime {
    private ProtoRuntime() {
    }

    /** Loading this class is the whole initialisation. */
    public static void ensureInitialized() {
    }

    public static ObjectSchema schemaFor(Class<?> messageClass) {
        throw new IllegalStateException("No schema for " + messageClass.getName());
    }
}
