package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** What the driver's home screen loads: the driver record, vehicles, open shift, week and unread count. */
public final class HomeData {
    public final JSONObject driver;
    public final ArrayList vehicles;
    public final JSONObject shift;
    public final JSONObject weekStats;
    public final int unread;

    public HomeData(JSONObject driver, ArrayList vehicles, JSONObject shift, JSONObject weekStats, int unread) {
        this.driver = driver;
        this.vehicles = vehicles;
        this.shift = shift;
        this.weekStats = weekStats;
        this.unread = unread;
    }
}
