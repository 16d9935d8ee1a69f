package unnamed;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

public final class ActivityTask implements Callable2 {
    public final int type;
    public final MainActivity activity;
    public final JSONObject record1;
    public final JSONObject record0;

    public ActivityTask(MainActivity activity, JSONObject record1, JSONObject record0, int type) {
        this.type = type;
        this.activity = activity;
        this.record1 = record1;
        this.record0 = record0;
    }

    @Override
    public final Object invoke() {
        try {
            int type = this.type;
            JSONObject record0 = this.record0;
            UnitValue logger = UnitValue.INSTANCE;
            JSONObject record1 = this.record1;
            MainActivity activity = this.activity;
            switch (type) {
                case 0:
                    activity.runAsync(new ActionCallable(activity, record1, 14), new ScreenActionHandler(record1, record0, activity, 1));
                    return logger;
                case 1:
                    // The plate, make and model keys are taken from record0, overriding any values
                    // from record1.
                    JSONObject item = JsonUtils.copy(record1).put("plate", JsonUtils.getString("plate", record0))
                            .put("make", JsonUtils.getString("make", record0))
                            .put("model", JsonUtils.getString("model", record0));
                    ItemTitleHelper.openItemByType(ExpenseCategory.REQUESTS, activity, item);
                    return logger;
                case 2:
                    // Defers type 1 until the pushed screen runs it.
                    activity.openScreen(new ActivityTask(activity, record1, record0, 1));
                    return logger;
                default:
                    // Without record1 the form also asks for kind and title.
                    String hint = record1 == null ? "kind title reading completed_at note" : "reading completed_at note";
                    Action action = new Action("Записать выполненную работу", "maintenance/records", "ServiceRecord", hint, this.record0, 16);
                    ReceiptFormHelper.loadContractForm(activity, action);
                    return logger;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Пробрасывает проверяемые исключения без объявления throws.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
