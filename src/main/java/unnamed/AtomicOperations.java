package unnamed;

/** The compare-and-set operations a future's state goes through (AbstractFuture's AtomicHelper). */
public abstract class AtomicOperations {
    public abstract boolean casState(FutureCell node, ListenerNode state);

    public abstract boolean casValue(FutureCell node, Object expect, Object value);

    public abstract boolean casNext(FutureCell node, WaiterNode expect, WaiterNode assign);

    public abstract void lazySetNext(WaiterNode node, WaiterNode assign);

    public abstract void lazySetThread(WaiterNode node, Thread assign);
}
