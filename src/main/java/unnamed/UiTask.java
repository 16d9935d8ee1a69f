/*
 * Runs one of six jobs chosen by kind, casting target and payload to the types that job expects.
 * Kinds 0 and 1 deliver results to a ResultRegistry under the request code id. Kind 2 forwards to
 * an EventRelay, kind 3 fetches organization data for MainActivity, and kind 4 reports that
 * fetch's failure. The default kind loads a thumbnail bitmap. Kind 3 and the default do their work
 * on the calling thread and post the outcome to the UI thread, where id is compared with a
 * generation number so stale results are dropped.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;

import by.pelrerio.app.MainActivity;

import java.io.Serializable;

import org.json.JSONObject;

public final class UiTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;
    public final int id;

    public UiTask(int id, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.id = id;
        this.payload = payload;
    }

    /**
     * Builds the kind 4 task that kind 3 posts when the organization request throws.
     */
    public UiTask(int id, MainActivity mainActivity, Exception exc) {
        this.kind = 4;
        this.id = id;
        this.target = mainActivity;
        this.payload = exc;
    }

    @Override
    public final void run() {
        Object obj = null;
        switch (this.kind) {
            case 0: {
                ResultRegistry resultRegistry = (ResultRegistry) this.target;
                Serializable result = (Serializable) ((SynchronousResult) this.payload).value;
                String str = (String) resultRegistry.requestCodes.get(this.id);
                // With no key for this request code, the result is dropped.
                if (str == null) {
                    return;
                }
                CallbackEntry entry = (CallbackEntry) resultRegistry.callbacks.get(str);
                // Without a registered callback, the result is stored in pendingResults and any
                // parsed result kept for the same key is removed.
                if ((entry == null ? null : entry.callback) == null) {
                    resultRegistry.parsedResults.remove(str);
                    resultRegistry.pendingResults.put(str, result);
                    return;
                }
                ActivityResultCallback callback = entry.callback;
                // With a callback, the result is delivered only if the key was still in
                // pendingKeys, and removing it means a repeated result for that key is ignored.
                if (resultRegistry.pendingKeys.remove(str)) {
                    callback.onResult(result);
                    return;
                }
                return;
            }
            case 1: {
                ResultRegistry resultRegistry = (ResultRegistry) this.target;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                // Result code 0 is Activity.RESULT_CANCELED; the intent carries the
                // SendIntentException under the intent-sender extra.
                resultRegistry.dispatchResult(this.id, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            }
            case 2: {
                EventRelay relay = (EventRelay) this.target;
                relay.target.deliver(this.id, this.payload);
                return;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) this.target;
                Tenant tenant = (Tenant) this.payload;
                try {
                    // The network call runs on the current thread. Both success and failure are
                    // posted back to the UI thread with id.
                    JSONObject response = ApiClient.getWithDefaults(mainActivity.api(), "organization", null, 6);
                    mainActivity.runOnUiThread(new TaskRunnable(this.id, mainActivity, tenant, response));
                } catch (Exception e) {
                    mainActivity.runOnUiThread(new UiTask(this.id, mainActivity, e));
                }
                return;
            }
            case 4:
                // Errors are reported only when id still matches the activity's current
                // generation.
                if (this.id == ((MainActivity) this.target).generation) {
                    ((MainActivity) this.target).onOrganizationError((Exception) this.payload);
                    return;
                }
                return;
            default: {
                ThumbnailLoader loader = (ThumbnailLoader) this.target;
                ImageEntry entry = (ImageEntry) this.payload;
                try {
                    // The cache is read only while the loader is active and its generation equals
                    // id; otherwise null is posted. Any Throwable becomes an ErrorResult, so the
                    // posted TaskRunnable receives a bitmap, null or an error.
                    obj = !loader.isActive() || loader.generation != this.id ? null : (Bitmap) loader.cache.invoke(entry.file);
                } catch (Throwable th) {
                    obj = new ErrorResult(th);
                }
                loader.activity.runOnUiThread(new TaskRunnable(loader, this.id, entry, obj, 3));
                return;
            }
        }
    }
}
