/*
 * Deferred action on a shift's JSON object, chosen by kind. Kind 0 builds parameters for adding an
 * expense to that shift and opens the resulting screen. Any other kind hands the category,
 * activity and JSON to VehicleListUi.c. Anything thrown inside, including checked JSON exceptions,
 * is rethrown unchanged.
 */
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
            switch (this.kind) {
                case 0: {
                    Pair2[] pairs = new Pair2[2];
                    String vehicleId = JsonUtils.getString("vehicle_id", this.json);
                    pairs[0] = new Pair2("vehicle_id", vehicleId);
                    String shiftId = JsonUtils.getString("id", this.json);
                    pairs[1] = new Pair2("shift_id", shiftId);
                    // The parameters always carry vehicle_id and shift_id from the shift. A
                    // category is added only when it is not "other".
                    JSONObject params = JsonUtils.jsonOf(pairs);
                    if (!this.category.equals("other")) {
                        params.put("category", this.category);
                    }
                    Action action = ScreenSpecFactory.buildAddAction(ExpenseCategory.EXPENSES, params);
                    // A null action means no screen can be built, so the task ends without
                    // navigating.
                    if (action == null) {
                        return UnitValue.INSTANCE;
                    }
                    this.activity.openScreen(new ActivityTaskRunnable(this.activity, action, 0));
                    return UnitValue.INSTANCE;
                }
                default: {
                    VehicleListUi.c(this.category, this.activity, this.json);
                    return UnitValue.INSTANCE;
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
