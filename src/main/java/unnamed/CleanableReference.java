package unnamed;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** A watched object with the action to run once it is gone. */
public final class CleanableReference extends PhantomReference {
    public final Set references;
    public final Runnable action;

    public CleanableReference(Object referent, ReferenceQueue queue, Set references, Runnable action) {
        super(referent, queue);
        this.references = references;
        this.action = action;
    }

    public final void clean() {
        if (references.remove(this)) {
            clear();
            action.run();
        }
    }
}
