package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A continuation that can be resumed once, and whose suspended caller is resumed only if getResult
 * suspended first (kotlinx CancellableContinuationImpl).
 */
public class ContinuationHolder implements Continuation {
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(ContinuationHolder.class, Object.class, "state");
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ContinuationHolder.class, "decision");

    public final int resumeMode;
    public final Continuation delegate;
    public volatile Object state = ActiveStatus.ACTIVE;
    public volatile int decision = 536870911;
    public DisposeOnCancel cancelHandler;
    private boolean suspended;

    public ContinuationHolder(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    /** Readies the continuation before it is handed out; no parent job is watched here. */
    public void prepare() {
    }

    /** Disposes handler's handle if this continuation is released. */
    public void attach(DisposeOnCancel handler) {
        this.cancelHandler = handler;
    }

    public void detachChild() {
        DisposeOnCancel handler = this.cancelHandler;
        if (handler != null) {
            handler.handle.unlinkFromJob();
            this.cancelHandler = null;
        }
    }

    @Override
    public ExecutionContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        boolean resumeCaller;
        synchronized (this) {
            if (!stateUpdater.compareAndSet(this, ActiveStatus.ACTIVE, new CompletedState(result, null))) {
                return;
            }
            resumeCaller = this.suspended;
        }
        detachChild();
        if (resumeCaller) {
            this.delegate.resumeWith(result);
        }
    }

    /** The result, or COROUTINE_SUSPENDED while none has come (the caller is then resumed later). */
    public Object getResult() {
        Object current;
        synchronized (this) {
            current = stateUpdater.get(this);
            if (current instanceof PendingState) {
                this.suspended = true;
                return SuspendMarker.COROUTINE_SUSPENDED;
            }
        }
        Object result = ((CompletedState) current).result;
        ExceptionWrapper.throwIfFailed(result);
        return result;
    }
}
