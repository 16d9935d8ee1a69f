package unnamed;

import android.content.Intent;
import android.util.Pair;

/**
 * Kind 0: the lifecycle observer of one activity-result key. Started, it registers the callback
 * and hands over any result that came while it was stopped; stopped, it unregisters it;
 * destroyed, it drops the key.
 */
public final class ShiftObserver implements Dispatcher {
    public final ResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ResultHelper contract;
    public final int kind;

    public ShiftObserver(ResultRegistry registry, String key, ActivityResultCallback callback, ResultHelper contract, int kind) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
        this.kind = kind;
    }

    @Override
    public final void dispatch(LifecycleSource owner, LifecycleEvent event) {
        switch (event) {
            case ON_START: {
                registry.callbacks.put(key, new CallbackEntry(callback, contract));
                if (registry.parsedResults.containsKey(key)) {
                    Object parsed = registry.parsedResults.remove(key);
                    callback.onResult(parsed);
                }
                Pair raw = (Pair) registry.pendingResults.remove(key);
                if (raw != null) {
                    registry.pendingKeys.remove(key);
                    callback.onResult(contract.parseGrantResult((Intent) raw.second, (Integer) raw.first));
                }
                return;
            }
            case ON_STOP:
                registry.callbacks.remove(key);
                return;
            case ON_DESTROY: {
                registry.callbacks.remove(key);
                if (!registry.pendingKeys.contains(key)) {
                    Object code = registry.codeKeys.remove(key);
                    if (code != null) {
                        registry.requestCodes.remove(code);
                    }
                }
                registry.parsedResults.remove(key);
                registry.pendingResults.remove(key);
                ObserverHolder holder = (ObserverHolder) registry.launchers.remove(key);
                if (holder != null) {
                    for (Object observer : holder.observers) {
                        holder.lifecycle.removeObserver((StateObserver) observer);
                    }
                    holder.observers.clear();
                }
                return;
            }
            default:
                return;
        }
    }
}
