package unnamed;

/** Folds over a context's elements; kind 2 asks whether any element is copied into child contexts (none here). */
public final class ContextFunction implements BinaryOperation {
    public final int kind;

    public ContextFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object accumulated, Object element) {
        return accumulated;
    }
}
