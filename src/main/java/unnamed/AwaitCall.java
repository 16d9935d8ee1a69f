package unnamed;

/** The continuation of await: resumed with the awaited job's result. */
public final class AwaitCall extends ContinuationHolder {
    public final AwaitableState job;

    public AwaitCall(Continuation delegate, AwaitableState job) {
        super(1, delegate);
        this.job = job;
    }
}
