package unnamed;

import java.io.Serializable;

/**
 * A compiled suspend function's continuation (kotlin BaseContinuationImpl): resumeWith runs
 * invokeSuspend, and hands a finished result on to completion, unrolling nested frames in a loop.
 */
public abstract class ResumableBase implements Continuation, StackFrame, Serializable {
    public final Continuation completion;

    protected ResumableBase(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public final void resumeWith(Object result) {
        ResumableBase current = this;
        Object param = result;
        while (true) {
            Continuation next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == SuspendMarker.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable error) {
                outcome = new ErrorResult(error);
            }
            current.releaseOwner();
            if (next instanceof ResumableBase) {
                current = (ResumableBase) next;
                param = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }

    /** Releases what resuming held; nothing here. */
    public void releaseOwner() {
    }

    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public StackFrame getCallerFrame() {
        return this.completion instanceof StackFrame ? (StackFrame) this.completion : null;
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
