package unnamed;

public final class io extends ScopedResource {

    public final Request owner3;
    public Object value;
    public int label;
    public SuspendState frame;

    public io(Request request, ScopedResource resource) {
        super(resource);
        this.owner3 = request;
    }

    @Override
    public final Object m(Object result) {
        this.value = result;
        this.label |= 0x80000000;
        return this.owner3.execute(null, this);
    }
}
