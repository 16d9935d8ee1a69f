/*
 * Runs one of three billing calls for a JSON record, chosen by mode: deleting a payment method,
 * opening a cancel form for a scheduled item, or fetching a payment attempt. Any exception,
 * checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

public final class BillingActionTask implements Callable2 {

    public final int mode;
    public final MainActivity activity;
    public final JSONObject payload;

    public BillingActionTask(MainActivity activity, JSONObject payload, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            int mode = this.mode;
            JSONObject payload = this.payload;
            MainActivity activity = this.activity;
            switch (mode) {
                case 0:
                    // Mode 0 sends a DELETE to billing/payment-methods/<id> with an empty JSON
                    // body.
                    return activity.api().sendJson("billing/payment-methods/".concat(JsonUtils.getString("id", payload)), new JSONObject(), "DELETE");
                case 1: {
                    String scheduleUrl = Helpers.concat("schedule/", JsonUtils.getString("id", payload), "/cancel");
                    Pair2[] pairs = new Pair2[1];
                    // JSONObject.get throws JSONException when version is absent, so the cancel
                    // form only opens for payloads that carry it; the form's body is {"version":
                    // value}.
                    Object version = payload.get("version");
                    pairs[0] = new Pair2("version", version);
                    JSONObject object = JsonUtils.jsonOf(pairs);
                    ReceiptFormHelper.loadContractForm(activity, new Action("Отменить назначение", scheduleUrl, "Version", "", object, 16));
                    return UnitValue.INSTANCE;
                }
                default:
                    // Any mode other than 0 and 1 loads the attempt by the payload's id.
                    return ApiClient.getWithDefaults(activity.api(), "billing/payment-attempts/".concat(JsonUtils.getId(payload)), null, 6);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * The cast to the type variable T is erased at runtime, so checked exceptions leave invoke as
     * they are, neither wrapped nor declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
