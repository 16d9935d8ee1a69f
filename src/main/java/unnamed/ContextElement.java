package unnamed;

/** An ExecutionContext of one element, found by its key. */
public interface ContextElement extends ExecutionContext {
    ElementKey getKey();

    @Override
    default Object fold(Object initial, BinaryOperation operation) {
        return operation.apply(initial, this);
    }

    @Override
    default ExecutionContext plus(ExecutionContext context) {
        if (context == EmptyContext.INSTANCE) {
            return this;
        }
        return (ExecutionContext) context.fold(this, new ContextFolder(1));
    }

    @Override
    default ContextElement get(ElementKey key) {
        return ContextElements.get(this, key);
    }

    @Override
    default ExecutionContext minusKey(ElementKey key) {
        return ContextElements.minusKey(this, key);
    }
}
