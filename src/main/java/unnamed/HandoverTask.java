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
        JSONObject vehicle = this.payload;
        int vehicleId = this.vehicleId;
        MainActivity activity = this.activity;
        String token = this.token;
        if (TransferViews.isSessionCurrent(vehicleId, activity, token)) {
            Object result;
            try {
                result = ApiClient.getWithDefaults(activity.api(), "mobile/vehicles/" + JsonUtils.getId(vehicle) + "/handover", null, 6);
            } catch (Throwable e) {
                result = new ErrorResult(e);
            }
            activity.runOnUiThread(new HandoverResultTask(this.listener, result, activity, vehicleId, token, this.container, vehicle));
        }
    }

    public final int vehicleId;
    public final JSONObject payload;
    public final BooleanHolder listener;
    public final LinearLayout container;
    public final MainActivity activity;
    public final String token;
}
