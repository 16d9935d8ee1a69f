package unnamed;

/**
 * Delivers a result on another thread, by kind: 2 sets a completer's value, 4 hands a connection
 * failure to its notifier, 7 continues a task with a step, 8 continues a task with the step's task.
 */
public final class ResultDispatch implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;
    public final boolean flag;

    public ResultDispatch(Object target, Object value, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.flag = flag;
    }

    public ResultDispatch(int kind, Object target, Object value) {
        this(target, value, kind, false);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((Completer) target).set(value);
                return;
            case 4:
                ((ConnectionNotifier) target).deliverResult((ConnectionStatus) value);
                return;
            default: {
                ExecutorCallback callback = (ExecutorCallback) target;
                PendingTask source = (PendingTask) value;
                try {
                    Object result = callback.task.continueWith(source);
                    if (kind == 8 && result instanceof PendingTask) {
                        PendingTask next = (PendingTask) result;
                        if (next.getException() != null) {
                            callback.onError(next.getException());
                            return;
                        }
                        result = next.getResult();
                    }
                    callback.onValue(result);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }
    }
}
