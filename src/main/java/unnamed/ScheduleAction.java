package unnamed;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

/**
 * Schedule buttons. Kind 9 "Назначить смену" opens the form of a new schedule entry
 * (POST schedule); kind 10 "Опубликовать график" publishes the schedule (POST schedule/publish,
 * sent by kind 11) and then shows the screen again.
 */
public final class ScheduleAction implements Callable2 {
    public final MainActivity activity;
    public final int kind;

    public ScheduleAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 9: {
                Action assign = new Action("Назначить смену", "schedule", "ScheduleEdit",
                        "vehicle_id driver_id starts_at ends_at", "POST", new JSONObject());
                this.activity.openScreen(new ActivityTaskRunnable(this.activity, assign, 0));
                return UnitValue.INSTANCE;
            }
            case 10:
                this.activity.runAsync(new ScheduleAction(this.activity, 11), new ActivityActionHandler(this.activity, 2));
                return UnitValue.INSTANCE;
            default:
                return this.activity.api().sendJson("schedule/publish", new JSONObject(), "POST");
        }
    }
}
