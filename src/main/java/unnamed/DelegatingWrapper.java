package unnamed;

public final class DelegatingWrapper implements Wrappable {
    public final ActionHandler options;
    public final Wrappable delegate;

    public DelegatingWrapper(Wrappable target, ActionHandler options) {
        // target must not be null.
        target.getClass();
        this.options = options;
        // Unwrap nested wrappers so the delegate is never itself a wrapper
        this.delegate = target instanceof DelegatingWrapper ? ((DelegatingWrapper) target).delegate : target;
    }
}
