package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** One day of "Мои смены": the shifts, the planned schedule entries and the vehicles by id. */
public final class ShiftDayData {
    public final ArrayList shifts;
    public final List planned;
    public final LinkedHashMap vehicles;

    public ShiftDayData(ArrayList shifts, List planned, LinkedHashMap vehicles) {
        this.shifts = shifts;
        this.planned = planned;
        this.vehicles = vehicles;
    }
}
