package unnamed;

/** Runs the suspend stream writer that StreamContinuation re-enters. */
public final class StreamTasks {
    private StreamTasks() {
    }

    /** The function's body is not part of this build. */
    public static Object write(Object stream, Object iterator, Continuation continuation) {
        throw new UnsupportedOperationException("suspend function body not available");
    }
}
