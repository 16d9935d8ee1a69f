package unnamed;

/** Runs the suspend function that SuspendingContinuation re-enters. */
public final class SuspendRunner {
    private SuspendRunner() {
    }

    /** The function's body is not part of this build. */
    public static Object run(Object argument, Continuation continuation) {
        throw new UnsupportedOperationException("suspend function body not available");
    }
}
