/*
 * Loads data for a time window. Kind 0 fetches schedule entries between start and end plus all
 * vehicles and drivers, and returns them as a SerializableTriple. Any other kind fetches the
 * finance summary for the window plus all accounting packages, and returns a Pair2. The requests
 * run one after another on the calling thread, and any exception propagates to the caller.
 */
package unnamed;

import by.pelrerio.app.MainActivity;

import java.time.Instant;
import java.util.ArrayList;

import org.json.JSONObject;

public final class ScheduleLoader implements Callable2 {
    public final MainActivity activity;
    public final Instant start;
    public final Instant end;
    public final int kind;

    public ScheduleLoader(MainActivity activity, Instant start, Instant end, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke() {
        Pair2[] params;
        switch (this.kind) {
            case 0: {
                ApiClient api = this.activity.api();
                // Instant.toString renders each bound as ISO-8601 text in UTC.
                params = new Pair2[]{new Pair2("starts_at", this.start.toString()), new Pair2("ends_at", this.end.toString())};
                ArrayList fetchAllPages = api.getAll("schedule", CapacityCalc.mapOf(params));
                ArrayList list4 = this.activity.api().getAll("vehicles", EmptyMap.INSTANCE);
                ArrayList list5 = this.activity.api().getAll("drivers", EmptyMap.INSTANCE);
                return new SerializableTriple(fetchAllPages, list4, list5);
            }
            default: {
                ApiClient api = this.activity.api();
                params = new Pair2[]{new Pair2("starts_at", this.start.toString()), new Pair2("ends_at", this.end.toString())};
                JSONObject jSONObject = ApiClient.getWithDefaults(api, "finance/summary", CapacityCalc.mapOf(params), 4);
                ArrayList list2 = this.activity.api().getAll("accounting/packages", EmptyMap.INSTANCE);
                return new Pair2(jSONObject, list2);
            }
        }
    }
}
