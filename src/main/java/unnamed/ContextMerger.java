package unnamed;

/** Combines a coroutine's context with an added one. */
public final class ContextMerger {
    private ContextMerger() {
    }

    public static ExecutionContext merge(ExecutionContext original, ExecutionContext appended, boolean isNewCoroutine) {
        return original.plus(appended);
    }
}
