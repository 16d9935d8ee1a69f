package unnamed;

/** Attached to an uncaught coroutine exception to show the context it happened in. */
public final class ContextDiagnosticException extends RuntimeException {
    public final transient ExecutionContext context;

    public ContextDiagnosticException(ExecutionContext context) {
        super(String.valueOf(context));
        this.context = context;
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
