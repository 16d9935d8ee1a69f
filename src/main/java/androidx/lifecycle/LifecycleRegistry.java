package androidx.lifecycle;

import java.util.ArrayList;

import unnamed.Dispatcher;
import unnamed.LifecycleEvent;
import unnamed.LifecycleSource;
import unnamed.LifecycleState;
import unnamed.StateObserver;

/**
 * The lifecycle of one owner: its current state and the observers that get each event. An
 * observer added late is brought up to the current state first.
 */
public final class LifecycleRegistry {
    public final LifecycleSource owner;
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final ArrayList observers = new ArrayList<>();

    public LifecycleRegistry(LifecycleSource owner) {
        this.owner = owner;
    }

    public final void addObserver(StateObserver observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (state == LifecycleState.DESTROYED) {
            return;
        }
        LifecycleState reached = LifecycleState.INITIALIZED;
        LifecycleEvent up;
        while (reached.compareTo(state) < 0 && (up = LifecycleEvent.upFrom(reached)) != null && observers.contains(observer)) {
            send(observer, up);
            reached = up.targetState();
        }
    }

    public final void removeObserver(StateObserver observer) {
        observers.remove(observer);
    }

    /** Moves to the event's state and tells every observer, in the order they were added. */
    public final void handleEvent(LifecycleEvent event) {
        state = event.targetState();
        for (Object observer : new ArrayList<>(observers)) {
            if (observers.contains(observer)) {
                send((StateObserver) observer, event);
            }
        }
        if (state == LifecycleState.DESTROYED) {
            observers.clear();
        }
    }

    private void send(StateObserver observer, LifecycleEvent event) {
        if (observer instanceof Dispatcher) {
            ((Dispatcher) observer).dispatch(owner, event);
        }
    }
}
