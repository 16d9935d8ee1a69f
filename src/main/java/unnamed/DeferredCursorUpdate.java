package unnamed;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

public final class DeferredCursorUpdate implements Runnable {
    public final MainActivity activity;
    public final int generation;
    public final JSONObject payload;
    public final int position;

    public DeferredCursorUpdate(MainActivity mainActivity, int generation, JSONObject jSONObject, int position) {
        this.activity = mainActivity;
        this.generation = generation;
        this.payload = jSONObject;
        this.position = position;
    }

    @Override
    public final void run() {
        // Skip the update if the activity is destroyed, if its generation changed since
        // scheduling, or if another request is already running.
        if (this.activity.isDestroyed() || this.generation != this.activity.generation || this.activity.busy) {
            return;
        }
        this.activity.runAsync(new BillingActionTask(this.activity, this.payload, 2), new ShowHandler(this.activity, this.position, 1));
    }
}
