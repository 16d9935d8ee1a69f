package unnamed;

/** Folds a context's elements onto an accumulated context (kind 1: plus, replacing elements with the same key). */
public final class ContextFolder implements BinaryOperation {
    public final int kind;

    public ContextFolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object accumulated, Object element) {
        ExecutionContext acc = (ExecutionContext) accumulated;
        ContextElement item = (ContextElement) element;
        ExecutionContext removed = acc.minusKey(item.getKey());
        if (removed == EmptyContext.INSTANCE) {
            return item;
        }
        return new CombinedContext(removed, item);
    }
}
