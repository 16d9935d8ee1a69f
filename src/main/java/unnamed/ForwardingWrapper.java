/*
 * ExecutionContext that forwards fold, plus, get and minusKey unchanged to delegate, with a
 * Throwable held in cause beside it. Combining it with another context returns the delegate's
 * result, so the wrapper itself is not part of it.
 */
package unnamed;

public final class ForwardingWrapper implements  ExecutionContext {
    public final ExecutionContext delegate;
    public final Throwable cause;

    public ForwardingWrapper( ExecutionContext delegate,  Throwable cause) {
        super();
        this.delegate = delegate;
        this.cause = cause;
    }

    @Override
    public final Object fold(Object operand, BinaryOperation op) {
        return this.delegate.fold(operand, op);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext ctx) {
        return this.delegate.plus(ctx);
    }

    @Override
    public final ContextElement get(ElementKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final ExecutionContext minusKey(ElementKey key) {
        return this.delegate.minusKey(key);
    }
}
