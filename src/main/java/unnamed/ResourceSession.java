package unnamed;

/** A resource made on first use and the job whose completion closes it. */
public final class ResourceSession {
    public final AwaitableState completion;
    public final LazyValue resource;

    public ResourceSession(AwaitableState completion, LazyValue resource) {
        this.completion = completion;
        this.resource = resource;
    }
}
