/*
 * Background job that requests the handover endpoint for the vehicle in the payload, provided the
 * session for the vehicle id and token is still current. The outcome goes to a HandoverResultTask
 * posted on the UI thread. Any Throwable from the request is wrapped in an ErrorResult, so the UI
 * step runs once the session check passes, whether the request succeeded or not.
 */
package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

public final class HandoverTask implements Runnable {
    public HandoverTask(int vehicleId, BooleanHolder listener, LinearLayout container, MainActivity activity, String token, JSONObject vehicle) {
        this.activity = activity;
        this.vehicleId = vehicleId;
        this.token = token;
        this.payload = vehicle;
        this.listener = listener;
        this.container = container;
    }

    public final void run() {
        // A session that is no longer current ends the task with no request and no UI callback.
        if (TransferViews.isSessionCurrent(this.vehicleId, this.activity, this.token)) {
            Object result;
            try {
                result = ApiClient.getWithDefaults(this.activity.api(), "mobile/vehicles/" + JsonUtils.getId(this.payload) + "/handover", null, 6);
            } catch (Throwable e) {
                result = new ErrorResult(e);
            }
            // The result is handed to a task on the UI thread together with the view container,
            // since views may only be changed there.
            this.activity.runOnUiThread(new HandoverResultTask(this.listener, result, this.activity, this.vehicleId, this.token, this.container, this.payload));
        }
    }

    public final int vehicleId;
    public final JSONObject payload;
    public final BooleanHolder listener;
    public final LinearLayout container;
    public final MainActivity activity;
    public final String token;
}
