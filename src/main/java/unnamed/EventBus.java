/*
 * Keeps a map from event class to handlers and the executor each runs on, guarded by the bus's own
 * monitor. In the shown code, entries are only ever recorded under the ResumeTokenHolder class
 * key. register creates the inner concurrent map on first use and stores the handler with the
 * bus's executor. unregister deletes the handler and drops the inner map once it is empty.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/** Keeps the handlers registered for {@link ResumeTokenHolder} events together with the executor they run on. */
public final class EventBus implements Subscriber, Publisher {
    
    /**
     * Maps an event class to a ConcurrentHashMap from handler to executor; the outer HashMap is
     * read and changed only inside synchronized (this).
     */
    public final HashMap subscribers;
    public ArrayDeque pendingEvents;
    public final Executor executor;

    public EventBus(Executor executor) {
        super();
        this.subscribers = new HashMap();
        this.pendingEvents = new ArrayDeque();
        this.executor = executor;
    }

    @Override
    public final void register(EventHandler event) {
        Executor eventExecutor = this.executor;
        synchronized (this) {
            // getClass() throws NullPointerException for a null executor, so the call fails before
            // any map is created or changed.
            eventExecutor.getClass();
            if (!subscribers.containsKey(ResumeTokenHolder.class)) {
                subscribers.put(ResumeTokenHolder.class, new ConcurrentHashMap());
            }
            ConcurrentHashMap<Object, Object> map = (ConcurrentHashMap) subscribers.get(ResumeTokenHolder.class);
            // Registering the same handler twice only replaces its entry, since the handler is the
            // key.
            map.put(event, eventExecutor);
        }
    }

    @Override
    public final void unregister(EventHandler event) {
        synchronized (this) {
            // Same null test for the handler, done before the map is touched.
            event.getClass();
            
            if (subscribers.containsKey(ResumeTokenHolder.class)) {
                ConcurrentHashMap<Object, Object> map = (ConcurrentHashMap) subscribers.get(ResumeTokenHolder.class);
                map.remove(event);
                // Dropping the empty map keeps containsKey true only while at least one handler is
                // registered; the next register then creates a fresh map.
                if (map.isEmpty()) {
                    subscribers.remove(ResumeTokenHolder.class);
                }
            }
        }
    }
}
