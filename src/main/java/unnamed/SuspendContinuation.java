/*
 * Continuation for a SuspendingCall. When resumed it stores the result, sets the label's sign bit
 * and calls the owner again with itself, so the owner can read the result and label from it.
 */
package unnamed;

public final class SuspendContinuation extends ScopedResource {
    public final SuspendingCall owner;
    public Object result;
    public int label;
    public Object value;
    public SuspendingCall outer;

    public SuspendContinuation(SuspendingCall owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        this.label |= 0x80000000;
        return this.owner.call(null, this);
    }
}
