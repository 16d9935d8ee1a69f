package unnamed;

/**
 * Every call goes unchanged to delegate; cause is just stored alongside it.
 */
public final class ForwardingWrapper implements  ContextElement {
    public final ContextElement delegate;
    public final Throwable cause;

    public ForwardingWrapper( ContextElement delegate,  Throwable cause) {
        super();
        this.delegate = delegate;
        this.cause = cause;
    }

    @Override
    public final Object invoke(Object operand, BinaryOperation op) {
        return this.delegate.invoke(operand, op);
    }

    @Override
    public final ContextElement andThen(ContextElement ctx) {
        return this.delegate.andThen(ctx);
    }

    @Override
    public final ContextRef bind(ContextKey key) {
        return this.delegate.bind(key);
    }

    @Override
    public final ContextElement map(ContextKey key) {
        return this.delegate.map(key);
    }
}
