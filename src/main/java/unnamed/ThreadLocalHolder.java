/*
 * Gives each thread its own ReferenceCountedExecutor, creating a ThreadReference for the calling
 * thread on first request and returning that same object on later calls.
 */
package unnamed;

public abstract class ThreadLocalHolder {

    public static final ThreadLocal threadLocal = new ThreadLocal();

    public static ReferenceCountedExecutor current() {
        ThreadLocal local = threadLocal;
        ReferenceCountedExecutor executor = (ReferenceCountedExecutor) local.get();
        if (executor == null) {
            executor = new ThreadReference(Thread.currentThread());
            local.set(executor);
        }
        return executor;
    }
}
