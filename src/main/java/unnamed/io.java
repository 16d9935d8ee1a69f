/*
 * Continuation frame for a SuspendingOperation: on resume it keeps the result and re-enters
 * owner3.execute, passing itself as the frame.
 */
package unnamed;

public final class io extends ScopedResource {

    public final SuspendingOperation owner3;
    public Object value;
    public int label;
    public SuspendState frame;

    public io(SuspendingOperation request, ScopedResource resource) {
        super(resource);
        this.owner3 = request;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The OR sets only the sign bit and keeps the lower bits of label intact.
        this.label |= 0x80000000;
        return this.owner3.execute(null, this);
    }
}
