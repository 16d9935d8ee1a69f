package unnamed;

import java.util.List;

/** The counts of dropped events being read from the store. */
public final class DroppedEventsRecord {
    public Object header;
    public List entries;
    public Object totals;
    public String label;
}
