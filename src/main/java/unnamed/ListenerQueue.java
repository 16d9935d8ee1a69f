package unnamed;

import java.util.ArrayDeque;

/** The listeners waiting for a task to complete. */
public final class ListenerQueue {
    public final ArrayDeque<TaskDispatcher> queue = new ArrayDeque<>();

    public final synchronized void enqueue(TaskDispatcher listener) {
        queue.add(listener);
    }

    public final synchronized TaskDispatcher poll() {
        return queue.poll();
    }
}
