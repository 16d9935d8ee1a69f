package unnamed;

import android.content.Intent;
import android.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The activity-result registry of a ComponentActivity: request codes per key, the callbacks of
 * started observers, and results that arrived while no callback was registered.
 */
public final class ResultRegistry {
    public final ComponentActivity activity;
    // key -> ObserverHolder
    public final LinkedHashMap launchers = new LinkedHashMap();
    // request code -> key
    public final LinkedHashMap requestCodes = new LinkedHashMap();
    // key -> request code
    public final LinkedHashMap codeKeys = new LinkedHashMap();
    // keys launched and waiting for their result
    public final ArrayList pendingKeys = new ArrayList();
    // key -> CallbackEntry, while the observer is started
    public final LinkedHashMap callbacks = new LinkedHashMap();
    // key -> parsed result waiting for a callback
    public final LinkedHashMap parsedResults = new LinkedHashMap();
    // key -> raw result (Pair of result code and Intent) waiting for a callback
    public final LinkedHashMap pendingResults = new LinkedHashMap();

    public ResultRegistry(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the request for the contract. The only contract registered is ResultHelper(3), the
     * notification permission request.
     */
    public final void onLaunch(int requestCode, ResultHelper contract) {
        activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, requestCode);
    }

    /** Hands a result to the key's callback, or keeps it until one is registered. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String) requestCodes.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackEntry entry = (CallbackEntry) callbacks.get(key);
        if (entry != null && entry.callback != null && pendingKeys.contains(key)) {
            pendingKeys.remove(key);
            entry.callback.onResult(entry.contract.parseGrantResult(data, resultCode));
        } else {
            parsedResults.remove(key);
            pendingResults.put(key, new Pair(resultCode, data));
        }
        return true;
    }
}
