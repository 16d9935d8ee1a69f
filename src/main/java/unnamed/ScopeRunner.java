package unnamed;

/** Starts a block in a scope right away, in the caller's thread. */
public final class ScopeRunner {
    private ScopeRunner() {
    }

    public static Object start(ContinuationScope scope, Object receiver, BinaryOperation block) {
        return block.apply(receiver, scope);
    }
}
