package unnamed;

import java.util.concurrent.Callable;

/** Kind 2: hands on the event logger once it is ready. */
public final class ListenerAdapter implements Callable {
    public final ResultListener listener;
    public final int kind;

    public ListenerAdapter(ResultListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return listener;
    }
}
