/*
 * Groups a monitor object, a listener list and a pending flag. Each instance gets its own fresh
 * lock and empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class LockedQueue {

    public LockedQueue(Executor executor, TaskDispatcher listener) {
        this.lock = new Object();
        this.listeners = new ArrayList<>();
    }

    public final Object lock;
    public final ArrayList listeners;
    public boolean pending;
}
