/*
 * Reports an uncaught coroutine exception to every registered ExceptionHandlerService. It then
 * attaches the context as a suppressed diagnostic and passes the throwable to the current thread's
 * uncaught-exception handler. A handler that throws does not stop the loop; its failure is
 * reported on its own.
 */
package unnamed;

import java.util.List;

public abstract class ExceptionHandlersKt {
    public static final void handleUncaughtException(ExecutionContext context, Throwable throwable) {
        for (ExceptionHandlerService handler : (List<ExceptionHandlerService>) ServiceRegistry.services) {
            try {
                handler.handleException(context, throwable);
                continue;
            } catch (Throwable handlerError) {
                // If a handler rethrew the original, that is reported unchanged; otherwise the
                // handler's error is wrapped with the original added as suppressed, so both stay
                // visible.
                if (throwable == handlerError) {
                    handlerError = throwable;
                } else {
                    RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                    ExceptionUtils.addSuppressed(runtimeException, throwable);
                    handlerError = runtimeException;
                }
                Thread thread = Thread.currentThread();
                // Each failing handler causes its own report, so the thread handler can run
                // several times for one exception.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, handlerError);
                continue;
            }
        }
        try {
            ExceptionUtils.addSuppressed(throwable, new ContextDiagnosticException(context));
        } catch (Throwable ignored) {
            // attaching the context is best effort
        }
        Thread thread = Thread.currentThread();
        // This final delivery happens even when no services are registered.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, throwable);
    }
}
