package unnamed;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

public final class ShiftExpenseTask implements Callable2 {
    public final int kind;
    public final JSONObject json;
    public final String category;
    public final MainActivity activity;

    public ShiftExpenseTask(JSONObject json, String category, MainActivity activity, int kind) {
        this.kind = kind;
        this.json = json;
        this.category = category;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            UnitValue unit = UnitValue.INSTANCE;
            MainActivity activity = this.activity;
            String category = this.category;
            JSONObject json = this.json;
            switch (kind) {
                case 0: {
                    Pair2[] pairs = new Pair2[2];
                    String vehicleId = JsonUtils.getString("vehicle_id", json);
                    pairs[0] = new Pair2("vehicle_id", vehicleId);
                    String shiftId = JsonUtils.getString("id", json);
                    pairs[1] = new Pair2("shift_id", shiftId);
                    JSONObject params = JsonUtils.jsonOf(pairs);
                    if (!category.equals("other")) {
                        params.put("category", category);
                    }
                    Action action = ScreenSpecFactory.buildAddAction(ExpenseCategory.EXPENSES, params);
                    if (action == null) {
                        return unit;
                    }
                    activity.openScreen(new ActivityTaskRunnable(activity, action, 0));
                    return unit;
                }
                default: {
                    VehicleListUi.c(category, activity, json);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
