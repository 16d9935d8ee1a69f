package unnamed;

/** A handler of uncaught coroutine exceptions, found as a service. */
public interface ExceptionHandlerService {
    void handleException(ExecutionContext context, Throwable exception);
}
