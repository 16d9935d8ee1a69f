package unnamed;

import java.util.List;

/** Hands the entries queued while a manager was loading to the manager's thread once it is ready. */
public final class DispatchTask implements Runnable {
    public final List entries;
    public final int state;
    public final Object error;

    public DispatchTask(List entries, int state, Object error) {
        this.entries = entries;
        this.state = state;
        this.error = error;
    }

    @Override
    public final void run() {
        for (Object entry : entries) {
            if (entry instanceof Runnable) {
                ((Runnable) entry).run();
            }
        }
    }
}
