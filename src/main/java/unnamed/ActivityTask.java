/*
 * Runs one deferred screen action for a MainActivity, chosen by type and working on two JSON
 * records. Type 0 runs an asynchronous action on record1 and passes the result to a screen
 * handler. Type 2 opens a screen whose action is a type 1 copy of this task. Type 1 opens a
 * request item built from record1 plus record0's plate, make and model. Any other type loads a
 * service-record form.
 */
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
            switch (this.type) {
                case 0:
                    this.activity.runAsync(new ActionCallable(this.activity, this.record1, 14), new ScreenActionHandler(this.record1, this.record0, this.activity, 1));
                    return UnitValue.INSTANCE;
                case 1:
                    JSONObject item = JsonUtils.copy(this.record1).put("plate", JsonUtils.getString("plate", this.record0))
                            .put("make", JsonUtils.getString("make", this.record0))
                            .put("model", JsonUtils.getString("model", this.record0));
                    ItemTitleHelper.openItemByType(ExpenseCategory.REQUESTS, this.activity, item);
                    return UnitValue.INSTANCE;
                case 2:
                    this.activity.openScreen(new ActivityTask(this.activity, this.record1, this.record0, 1));
                    return UnitValue.INSTANCE;
                default:
                    // With no record1, the form hint also asks for kind and title. With a record1,
                    // it asks only for reading, completion time and note.
                    String hint = this.record1 == null ? "kind title reading completed_at note" : "reading completed_at note";
                    Action action = new Action("Записать выполненную работу", "maintenance/records", "ServiceRecord", hint, this.record0, 16);
                    ReceiptFormHelper.loadContractForm(this.activity, action);
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves invoke unchanged, so callers see the
            // original exception type.
            throw rethrow(thrown);
        }
    }

    // Пробрасывает проверяемые исключения без объявления throws.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
