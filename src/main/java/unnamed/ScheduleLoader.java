package unnamed;

import by.pelrerio.app.MainActivity;

import java.time.Instant;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Loads data for the start to end range. Kind 0 gets the schedule plus all vehicles and drivers;
 * any other kind gets the finance summary plus accounting packages.
 */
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
    public final Object call() {
        Pair2[] params;
        switch (this.kind) {
            case 0: {
                PelreRioClient api = this.activity.getApi();
                // Instant.toString gives ISO-8601 in UTC with a Z suffix.
                params = new Pair2[]{new Pair2("starts_at", this.start.toString()), new Pair2("ends_at", this.end.toString())};
                ArrayList fetchAllPages = api.fetchAllPages("schedule", CapacityCalc.toMap(params));
                ArrayList list4 = this.activity.getApi().fetchAllPages("vehicles", ListParser.EMPTY);
                ArrayList list5 = this.activity.getApi().fetchAllPages("drivers", ListParser.EMPTY);
                // The order is schedule, vehicles, drivers. Vehicles and drivers are not limited
                // to the range.
                return new SerializableTriple(fetchAllPages, list4, list5);
            }
            default: {
                PelreRioClient api = this.activity.getApi();
                params = new Pair2[]{new Pair2("starts_at", this.start.toString()), new Pair2("ends_at", this.end.toString())};
                JSONObject jSONObject = PelreRioClient.get2(api, "finance/summary", CapacityCalc.toMap(params), 4);
                ArrayList list2 = this.activity.getApi().fetchAllPages("accounting/packages", ListParser.EMPTY);
                return new Pair2(jSONObject, list2);
            }
        }
    }
}
