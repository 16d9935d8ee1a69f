package unnamed;

/** Runs a flow block in another context without dispatching. */
public final class ProducerHelper {
    private ProducerHelper() {
    }

    public static Object runInContext(ExecutionContext context, ResultMapper collector, Object threadState, BinaryOperation block, ScopedResource continuation) {
        return block.apply(collector, continuation);
    }
}
