/*
 * Closes resources at the end of a block while keeping an earlier error as the one that
 * propagates. closeWithSuppressed accepts any AutoCloseable and returns at once on null.
 * closeResource, typed for Images, closes directly when there is no earlier error and otherwise
 * attaches a close failure to that error. Its executor branch shuts a pool down and waits for it.
 */
package unnamed;

import android.media.Image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ResourceCloser {
    // Closes the resource (Kotlin closeFinally). After an earlier error, a failure while closing is
    // added to that error as suppressed; without one it is thrown.
    public static final void closeWithSuppressed(AutoCloseable resource, Throwable error) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeError) {
            if (error == null) {
                // With no earlier error the close failure itself propagates, unwrapped even when
                // it is a checked exception.
                throw ResourceCloser.<RuntimeException>rethrow(closeError);
            }
            error.addSuppressed(closeError);
        }
    }

    /**
     * Throws any Throwable without wrapping it: the cast to T is erased, so checked exceptions
     * pass through without being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable error) throws T {
        throw (T) error;
    }

    // Closes the resource; a failure while closing after an earlier error is attached to that error.
    public static final void closeResource(Image resource, Throwable error) {
        if (error == null) {
            if (resource instanceof AutoCloseable) {
                resource.close();
                return;
            }
            if (resource instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) resource;
                // The shared common ForkJoinPool is left running and returns immediately.
                if (executorService == ForkJoinPool.commonPool()) {
                    return;
                }
                boolean isTerminated = executorService.isTerminated();
                if (isTerminated) {
                    return;
                }
                executorService.shutdown();
                boolean interrupted = false;
                // Waits in one-day slices until the pool terminates. The first interrupt triggers
                // shutdownNow and later ones are ignored; the thread's interrupt flag is restored
                // before returning.
                while (!isTerminated) {
                    try {
                        isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException ignored) {
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return;
            }
            CryptoHelper.throwUnsupported();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeError) {
            ExceptionUtils.addSuppressed(error, closeError);
        }
    }
}
