/*
 * Continuation step that stores the value it resumes with, flags resultFlags, and re-enters
 * function with itself.
 */
package unnamed;

public final class ResultContinuation2 extends ScopedResource {
    public final SuspendFunction function;
    public Object result;
    public int resultFlags;
    public SuspendFunction owner2;

    public ResultContinuation2(SuspendFunction function, ScopedResource owner) {
        super(owner);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the sign bit, leaving the other flag bits as they were.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.function.resume(this);
    }
}
