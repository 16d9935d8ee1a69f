/*
 * One-shot broadcast receiver. On a broadcast it refreshes every SubscriptionStore in the
 * instances map, then unregisters itself from the context it was built with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver {
    public static final AtomicReference pending = new AtomicReference<>();
    public final Context context;

    public ShutdownReceiver(Context context) {
        this.context = context;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // The refreshes run under SubscriptionStore.lock, so they do not interleave with other
        // code that holds that lock.
        synchronized (SubscriptionStore.lock) {
            for (SubscriptionStore store : (Iterable<SubscriptionStore>) SubscriptionStore.instances.values()) {
                store.refresh();
            }
        }
        // Unregisters through the stored context, not the one passed to onReceive.
        this.context.unregisterReceiver(this);
    }

}
