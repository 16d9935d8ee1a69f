package unnamed;

/** Kind 2: the saved-state registry's lifecycle observer; the registry keeps no state here. */
public final class LifecycleHook implements Dispatcher {
    public final int kind;
    public final StateRegistry registry;

    public LifecycleHook(int kind, StateRegistry registry) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public final void dispatch(LifecycleSource owner, LifecycleEvent event) {
    }
}
