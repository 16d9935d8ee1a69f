package unnamed;

public final class SuspendContinuation extends qd {
    public final SuspendingCall owner;
    public Object result;
    public int label;
    public Object value;
    public SuspendingCall outer;

    public SuspendContinuation(SuspendingCall owner, od completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        this.label |= 0x80000000;
        return this.owner.call(null, this);
    }
}
