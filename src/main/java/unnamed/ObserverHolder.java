package unnamed;

import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;

/** The lifecycle observers registered for one activity-result key. */
public final class ObserverHolder {
    public final LifecycleRegistry lifecycle;
    public final ArrayList observers = new ArrayList();

    public ObserverHolder(LifecycleRegistry lifecycle) {
        this.lifecycle = lifecycle;
    }
}
