package unnamed;

public final class RequireNonNullOp extends ScopedResource {
    public final Object resume(Object result) {
        ExceptionWrapper.throwIfFailed(result);
        return result;
    }

    public RequireNonNullOp(SuspendContinuation completion, SuspendContext context) {
        super(completion, context);
    }

}
