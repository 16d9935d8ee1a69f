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
        MainActivity mainActivity = this.activity;
        // Skip the update if the activity is destroyed, if its generation changed since
        // scheduling, or if another request is already running.
        if (mainActivity.isDestroyed() || this.generation != mainActivity.generation || mainActivity.busy) {
            return;
        }
        mainActivity.runAsync(new BillingActionTask(mainActivity, this.payload, 2), new ShowHandler(mainActivity, this.position, 1));
    }
}
