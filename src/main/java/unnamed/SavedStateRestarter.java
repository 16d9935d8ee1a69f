/*
 * Serves two roles depending on the constructor. With a RegistryOwner, it attaches a StateRegistry
 * to the owner's lifecycle. With no argument, it queues TaskObservers and hands each one a
 * PendingTask. owner is the registry owner in the first form and a private lock in the second, and
 * state holds the StateRegistry or the observer queue. attached marks a finished attach in the
 * first form and a running drain in the second.
 */
package unnamed;

import androidx.savedstate.Recreator;

import java.util.ArrayDeque;

// The no-arg form serves as a queue of task observers guarded by owner.
public final class SavedStateRestarter {
    public final Object owner;
    public boolean attached;
    public Object state;

    public SavedStateRestarter() {
        this.owner = new Object();
    }

    public SavedStateRestarter(RegistryOwner owner) {
        this.owner = owner;
        this.state = new StateRegistry();
    }

    public void performAttach() {
        RegistryOwner owner = (RegistryOwner) this.owner;

        androidx.lifecycle.LifecycleRegistry lifecycle = owner.getLifecycle();
        // Attaching is allowed only while the lifecycle is still INITIALIZED, and the same
        // registry cannot be attached twice.
        if (lifecycle.state != LifecycleState.INITIALIZED) {
            CryptoHelper.throwIllegalState("Restarter must be created only during owner's initialization stage");
            return;
        }
        lifecycle.addObserver(new Recreator(owner));

        StateRegistry registry = (StateRegistry) this.state;
        if (!registry.attached) {
            lifecycle.addObserver(new LifecycleHook(2, registry));
            registry.attached = true;
            this.attached = true;
        } else {
            CryptoHelper.throwIllegalState("SavedStateRegistry was already attached.");
        }
    }

    public void enqueue(TaskObserver observer) {
        synchronized (this.owner) {
            ArrayDeque<TaskObserver> arrayDeque = (ArrayDeque<TaskObserver>) this.state;
            if (arrayDeque == null) {
                // The queue is created on the first enqueue, so drain before any enqueue returns
                // at once.
                arrayDeque = new ArrayDeque<>();
                this.state = arrayDeque;
            }
            arrayDeque.add(observer);
            return;
        }
    }

    public void drain(PendingTask task) {
        synchronized (this.owner) {
            ArrayDeque<TaskObserver> arrayDeque = (ArrayDeque<TaskObserver>) this.state;
            if (arrayDeque == null || this.attached) {
                return;
            }
            // Observers are called outside the lock. The flag stops a second drain from running at
            // the same time, and observers enqueued during a drain are polled by the same loop.
            this.attached = true;
        }
        while (true) {
            TaskObserver observer;
            synchronized (this.owner) {
                observer = ((ArrayDeque<TaskObserver>) this.state).poll();
                if (observer == null) {
                    // The flag is cleared under the lock only once the queue is empty, so an
                    // observer added later waits for the next drain call.
                    this.attached = false;
                    return;
                }
            }
            observer.onComplete(task);
        }
    }
}
