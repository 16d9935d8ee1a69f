package unnamed;

/** A context of several elements: the ones on the left plus one element. */
public final class CombinedContext implements ExecutionContext {
    public final ExecutionContext left;
    public final ContextElement element;

    public CombinedContext(ExecutionContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public Object fold(Object initial, BinaryOperation operation) {
        return operation.apply(this.left.fold(initial, operation), this.element);
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        if (context == EmptyContext.INSTANCE) {
            return this;
        }
        return (ExecutionContext) context.fold(this, new ContextFolder(1));
    }

    @Override
    public ContextElement get(ElementKey key) {
        ContextElement found = this.element.get(key);
        return found != null ? found : this.left.get(key);
    }

    @Override
    public ExecutionContext minusKey(ElementKey key) {
        if (this.element.get(key) != null) {
            return this.left;
        }
        ExecutionContext newLeft = this.left.minusKey(key);
        if (newLeft == this.left) {
            return this;
        }
        return newLeft == EmptyContext.INSTANCE ? this.element : new CombinedContext(newLeft, this.element);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CombinedContext && ((CombinedContext) other).left.equals(this.left) && ((CombinedContext) other).element.equals(this.element);
    }

    @Override
    public int hashCode() {
        return this.left.hashCode() + this.element.hashCode();
    }

    @Override
    public String toString() {
        return "[" + this.left + ", " + this.element + "]";
    }
}
