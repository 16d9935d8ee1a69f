package unnamed;

/** The service the registry finds when no other is installed. */
public final class DefaultServiceProvider implements ExceptionHandlerService {
    /** Nothing to do before the thread's own handler gets the exception. */
    @Override
    public void handleException(ExecutionContext context, Throwable exception) {
    }
}
