package androidx.savedstate;

import unnamed.Dispatcher;
import unnamed.LifecycleEvent;
import unnamed.LifecycleSource;
import unnamed.RegistryOwner;

/** Re-creates the saved-state components of an owner when it is created; none are registered here. */
public final class Recreator implements Dispatcher {
    public final RegistryOwner owner;

    public Recreator(RegistryOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void dispatch(LifecycleSource source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_CREATE) {
            owner.getLifecycle().removeObserver(this);
        }
    }
}
