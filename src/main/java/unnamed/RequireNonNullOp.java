/*
 * Suspend step that hands the incoming result to ExceptionWrapper.throwIfFailed and then returns
 * that result unchanged.
 */
package unnamed;

public final class RequireNonNullOp extends ScopedResource {
    public final Object invokeSuspend(Object result) {
        ExceptionWrapper.throwIfFailed(result);
        return result;
    }

    public RequireNonNullOp(SuspendContinuation completion, ExecutionContext context) {
        super(completion, context);
    }

}
