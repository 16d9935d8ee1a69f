package unnamed;

/** A dispatcher that runs at most parallelism tasks of its delegate at a time. */
public final class LimitedDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    private final java.util.ArrayDeque<Runnable> queue = new java.util.ArrayDeque<>();
    private int running;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(ExecutionContext context, Runnable runnable) {
        synchronized (this.queue) {
            this.queue.addLast(runnable);
            if (this.running >= this.parallelism) {
                return;
            }
            this.running++;
        }
        this.dispatcher.dispatch(context, () -> drain());
    }

    // Runs queued tasks until the queue is empty, then gives its slot back.
    private void drain() {
        while (true) {
            Runnable next;
            synchronized (this.queue) {
                next = this.queue.pollFirst();
                if (next == null) {
                    this.running--;
                    return;
                }
            }
            next.run();
        }
    }
}
