package unnamed;

/** A collector that emits on behalf of the collecting context. */
public final class ContextCollector implements ResultMapper, CollectorMarker {
    public final ResultMapper downstream;
    public final ExecutionContext emitContext;

    public ContextCollector(ResultMapper downstream, ExecutionContext emitContext) {
        this.downstream = downstream;
        this.emitContext = emitContext;
    }

    @Override
    public Object invoke(Object value, Continuation continuation) {
        return this.downstream.invoke(value, continuation);
    }
}
