package unnamed;

public final class DelegatingWrapper implements ElementKey {
    public final ActionHandler options;
    public final ElementKey delegate;

    public DelegatingWrapper(ElementKey target, ActionHandler options) {
        // target must not be null.
        target.getClass();
        this.options = options;
        // Unwrap nested wrappers so the delegate is never itself a wrapper
        this.delegate = target instanceof DelegatingWrapper ? ((DelegatingWrapper) target).delegate : target;
    }
}
