package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

/**
 * Shows the loaded handover of a vehicle (on the UI thread): who hands it over or takes it, when,
 * and the contact with a call button; a failure leaves a short note. A result for a screen or
 * driver session that is gone is dropped.
 */
public final class HandoverResultTask implements Runnable {
    public final BooleanHolder started;
    public final Object result;
    public final MainActivity activity;
    public final int generation;
    public final String userId;
    public final LinearLayout container;
    public final JSONObject vehicle;

    public HandoverResultTask(BooleanHolder started, Object result, MainActivity activity, int generation, String userId,
            LinearLayout container, JSONObject vehicle) {
        this.started = started;
        this.result = result;
        this.activity = activity;
        this.generation = generation;
        this.userId = userId;
        this.container = container;
        this.vehicle = vehicle;
    }

    @Override
    public final void run() {
        this.started.value = false;
        if (!TransferViews.isSessionCurrent(this.generation, this.activity, this.userId)) {
            return;
        }
        this.container.removeAllViews();
        if (Result.exceptionOrNull(this.result) != null) {
            MainActivity.addText$default(this.activity, "Не удалось загрузить сведения о передаче.", this.container, 12, 8);
            return;
        }
        JSONObject handover = (JSONObject) this.result;
        String name = JsonUtils.getString("name", handover);
        if (name.length() > 0) {
            MainActivity.addText$default(this.activity, name, this.container, 13, 0);
        }
        String at = TransferViews.formatTimestamp(JsonUtils.getString("starts_at", handover), this.activity.timeZone());
        if (at != null) {
            MainActivity.addText$default(this.activity, at, this.container, 12, 8);
        }
        TransferViews.addContactSection(this.activity, this.container, this.generation, this.userId, handover, "Позвонить");
    }
}
