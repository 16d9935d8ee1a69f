package unnamed;

/** Kind 2: the cleaner registry's own clean-up, which has nothing to release. */
public final class ThreadAction implements Runnable {
    public final int kind;

    public ThreadAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
