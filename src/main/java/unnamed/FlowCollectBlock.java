package unnamed;

/** Collects a channel flow's upstream into the collector it is applied to. */
public final class FlowCollectBlock extends TypedEntry implements BinaryOperation {
    public final BufferedChannelFlow flow;

    public FlowCollectBlock(BufferedChannelFlow flow, Continuation completion, int arity) {
        super(arity, completion);
        this.flow = flow;
    }

    @Override
    public Object apply(Object collector, Object continuation) {
        return this.flow.channel.transform((ResultMapper) collector, (ScopedResource) continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ExceptionWrapper.throwIfFailed(result);
        return result;
    }
}
