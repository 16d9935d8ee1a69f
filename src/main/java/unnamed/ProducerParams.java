package unnamed;

/** The producer of a channel flow: collects the upstream into collector within the scope it is given. */
public final class ProducerParams extends TypedEntry implements BinaryOperation {
    public final ResultMapper collector;
    public final BufferedChannelFlow flow;

    public ProducerParams(ResultMapper collector, BufferedChannelFlow flow, Continuation completion, int arity) {
        super(arity, completion);
        this.collector = collector;
        this.flow = flow;
    }

    @Override
    public Object apply(Object scope, Object continuation) {
        return this.flow.channel.transform(this.collector, (ScopedResource) continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ExceptionWrapper.throwIfFailed(result);
        return result;
    }
}
