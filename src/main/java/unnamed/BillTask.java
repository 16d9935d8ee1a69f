package unnamed;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

/**
 * "Получить счёт": kind 12 asks for a new invoice (POST billing/invoices, sent by kind 13) and then
 * shows the subscription again with it.
 */
public final class BillTask implements Callable2 {
    public final MainActivity activity;
    public final int kind;

    public BillTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 12) {
            this.activity.runAsync(new BillTask(this.activity, 13), new ActivityActionHandler(this.activity, 2));
            return UnitValue.INSTANCE;
        }
        return this.activity.api().sendJson("billing/invoices", new JSONObject(), "POST");
    }
}
