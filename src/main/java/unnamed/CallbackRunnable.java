package unnamed;

/** Runs a scheduled task and reports to its completer: kind 0 a one-shot task (value null), else a repeating one (errors only). */
public final class CallbackRunnable implements Runnable {
    public final Runnable task;
    public final Completer completer;
    public final int kind;

    public CallbackRunnable(Runnable task, Completer completer, int kind) {
        this.task = task;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            task.run();
            if (kind == 0) {
                completer.set(null);
            }
        } catch (RuntimeException e) {
            completer.setException(e);
            if (kind != 0) {
                throw e;
            }
        }
    }
}
