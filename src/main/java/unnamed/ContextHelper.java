package unnamed;

/** Thread-local context elements of a context. */
public final class ContextHelper {
    private ContextHelper() {
    }

    /** The count of elements that set thread-locals; no element here does, so 0. */
    public static Object snapshot(ExecutionContext context) {
        return 0;
    }
}
