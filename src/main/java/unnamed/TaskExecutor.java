/*
 * Wraps a ThreadPoolExecutor sized to the processor count and forwards most ExecutorService calls
 * to it. execute checks a per-thread deque in runningTasks: if the deque is present and holds at
 * most one entry, the runnable is queued and run on the calling thread; otherwise it is wrapped
 * and sent to the pool. close shuts the pool down and blocks until it terminates. runningTasks is
 * public and is only read in this class.
 */
package unnamed;

import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskExecutor implements ExecutorService, AutoCloseable {
    /**
     * Holds one Deque of runnables per thread; null means the thread has no inline queue.
     */
    public static final ThreadLocal runningTasks = new ThreadLocal();
    public final ThreadPoolExecutor executor;

    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.invokeAll(collection, timeout, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.executor.invokeAny(collection, timeout, timeUnit);
    }

    @Override
    public final Future submit(Runnable runnable, Object result) {
        return this.executor.submit(runnable, result);
    }

    @Override
    public final Future submit(Callable callable) {
        return this.executor.submit(callable);
    }

    public TaskExecutor() {
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
        DiskIoThreadFactory diskIoThreadFactory = new DiskIoThreadFactory(defaultThreadFactory);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Core and maximum size are both the processor count, so with 8 processors up to 8 threads
        // run and further tasks wait in the unbounded queue; since the queue never fills, no
        // threads beyond the core are ever added.
        this.executor = new ThreadPoolExecutor(availableProcessors, availableProcessors, 60L, timeUnit, linkedBlockingQueue, diskIoThreadFactory);
        // Lets even core threads exit after 60 idle seconds, so an idle pool ends up with no
        // threads.
        this.executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, timeUnit);
    }

    @Override
    public final void close() {
        if ((ExecutorService) this != ForkJoinPool.commonPool()) {
            boolean isTerminated = isTerminated();
            if (!isTerminated) {
                shutdown();
                boolean interrupted = false;
                // Waits in one-day steps until the pool terminates. The first interrupt switches
                // to shutdownNow, which interrupts running tasks, and later interrupts are
                // swallowed; the thread's interrupt flag is restored once waiting ends.
                while (!isTerminated) {
                    try {
                        isTerminated = awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException unused) {
                        if (!interrupted) {
                            shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    // Runs nested tasks inline on the current thread while a task queue is active; otherwise hands off to the pool.
    @Override
    public final void execute(Runnable runnable) {
        ThreadLocal threadLocal = runningTasks;
        Deque deque = (Deque) threadLocal.get();
        // With no deque, or a deque that already holds two or more entries, the task goes to the
        // pool wrapped in a WrappedRunnable.
        if (deque == null || deque.size() > 1) {
            WrappedRunnable task = new WrappedRunnable(runnable, 3);
            this.executor.execute(task);
            return;
        }
        deque.add(runnable);
        // If another runnable was already in the deque, the loop that is draining it will run the
        // new one later, so this call returns at once.
        if (deque.size() > 1) {
            return;
        }
        // Drains the deque in FIFO order, and the running task stays at its head until it
        // finishes. Example: a task run here that calls execute twice queues the first call inline
        // (size 2), and the second call sees size 2 and goes to the pool. If run throws, the
        // exception propagates and the entry is not removed.
        while (true) {
            runnable.run();
            deque.removeFirst();
            Runnable nextRunnable = (Runnable) deque.peekFirst();
            if (nextRunnable != null) {
                runnable = nextRunnable;
            } else {
                return;
            }
        }
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.executor.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.executor.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.executor.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.executor.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }
}
