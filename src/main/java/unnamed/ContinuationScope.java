package unnamed;

/** A scope whose completion is the caller's continuation (kotlinx ScopeCoroutine). */
public final class ContinuationScope extends ScopedResource {
    public ContinuationScope(ExecutionContext context, ScopedResource caller) {
        super(caller, context);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ExceptionWrapper.throwIfFailed(result);
        return result;
    }
}
