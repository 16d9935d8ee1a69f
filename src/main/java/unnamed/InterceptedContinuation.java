package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A continuation resumed through its dispatcher (kotlinx DispatchedContinuation). */
public final class InterceptedContinuation implements Continuation {
    public static final AtomicReferenceFieldUpdater reusableState = AtomicReferenceFieldUpdater.newUpdater(InterceptedContinuation.class, Object.class, "reusableContinuation");

    public final CoroutineDispatcher dispatcher;
    public final Continuation continuation;
    public volatile Object reusableContinuation;

    public InterceptedContinuation(CoroutineDispatcher dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public ExecutionContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        ExecutionContext context = getContext();
        if (this.dispatcher.isDispatchNeeded(context)) {
            this.dispatcher.dispatch(context, () -> this.continuation.resumeWith(result));
        } else {
            this.continuation.resumeWith(result);
        }
    }

    @Override
    public String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + ObjectStrings.safeToString(this.continuation) + ']';
    }
}
