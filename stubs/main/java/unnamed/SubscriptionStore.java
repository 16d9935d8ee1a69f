// Stand-in for com.google.firebase.FirebaseApp as the app's code names it (flattened into package
// unnamed): the list of initialised apps, empty since no Firebase app is ever set up here, and an
// app's options.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SubscriptionStore {
    private SubscriptionStore() {
    }

    public StoreOptions options;

    public static List getAll() {
        return Collections.emptyList();
    }

    /** Does nothing: it would fail once the app is deleted, and no app is ever made or deleted here. */
    public void ensureActive() {
    }

    // What the Firebase internals in unnamed read of an app (none is ever made here).
    public static final Object lock = new Object();
    public static final java.util.Map instances = new java.util.HashMap();
    public final java.util.concurrent.atomic.AtomicBoolean automaticResourceManagementEnabled = new java.util.concurrent.atomic.AtomicBoolean();
    public final java.util.List backgroundStateChangeListeners = new java.util.concurrent.CopyOnWriteArrayList();
    public Provider2 heartBeatController;
    public ComponentContainer container;
    public String name;

    public String getName() {
        return name;
    }

    /** The key the app's stored data is kept under (its persistence key). */
    public String getKey() {
        return name;
    }

    /** Starts the app's eager components once the user has unlocked the device. */
    public void refresh() {
    }
}
