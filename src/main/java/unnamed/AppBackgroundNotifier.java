/*
 * Relays background and foreground changes to app instances. Under the shared SubscriptionStore
 * lock it walks a snapshot of every registered store. For each store with automatic resource
 * management on, it logs and visits that store's background-state listeners. On a move to the
 * foreground, the heartbeat controller of each listener's app registers a heartbeat. A move into
 * the background is logged but triggers nothing else.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class AppBackgroundNotifier implements BackgroundStateListener {
    public static final AtomicReference pendingRef = new AtomicReference<>();

    @Override
    public final void onBackgroundStateChanged(boolean inBackground) {
        synchronized (SubscriptionStore.lock) {
            // The values are copied into a new list, so the loop does not iterate the live map;
            // the lock is still held for the whole walk, including every listener call.
            Iterator it = new ArrayList(SubscriptionStore.instances.values()).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                SubscriptionStore app = (SubscriptionStore) it.next();
                // Stores with automatic resource management switched off get neither the log line
                // nor any listener visit.
                if (app.automaticResourceManagementEnabled.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator<AppStateListener> it2 = ((CopyOnWriteArrayList<AppStateListener>) app.backgroundStateChangeListeners).iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        // The controller is taken from the listener's own app reference, not from
                        // the store being iterated.
                        SubscriptionStore firebaseApp = it2.next().app;
                        // Only a return to the foreground reaches the listener's controller
                        if (!inBackground) {
                            ((HeartBeatController) firebaseApp.heartBeatController.get()).registerHeartBeat();
                        }
                    }
                }
            }
        }
    }
}
