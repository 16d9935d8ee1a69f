/*
 * Cancellation that carries the object that aborted a flow; it skips stack capture, which makes
 * each throw cheap.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortedException extends CancellationException {

    public final transient Object token;

    public FlowAbortedException(ResultMapper resultMapper) {
        super("Flow was aborted, no more elements needed");
        this.token = resultMapper;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
