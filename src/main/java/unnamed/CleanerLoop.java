package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** Kind 6: the cleaner thread, which runs the action of each watched object that becomes unreachable. */
public final class CleanerLoop implements Runnable {
    public final int kind;
    public final ReferenceQueue queue;
    public final Set references;

    public CleanerLoop(int kind, ReferenceQueue queue, Set references) {
        this.kind = kind;
        this.queue = queue;
        this.references = references;
    }

    @Override
    public final void run() {
        while (!references.isEmpty()) {
            try {
                ((CleanableReference) queue.remove()).clean();
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
