package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/** An owner of a lifecycle (androidx LifecycleOwner). */
public interface LifecycleSource {
    LifecycleRegistry getLifecycle();
}
