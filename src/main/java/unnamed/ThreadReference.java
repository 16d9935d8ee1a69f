/*
 * Holds the Thread given at construction and returns it unchanged from getThread.
 */
package unnamed;

public final class ThreadReference extends ReferenceBase {
    public final Thread thread;

    public ThreadReference(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
