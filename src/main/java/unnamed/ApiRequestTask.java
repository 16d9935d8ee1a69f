/*
 * Sends one JSON request through the activity's API client when invoked. It picks one of two
 * endpoints by kind and builds the body from the stored payload and flag. The constructor only
 * captures values, so nothing is sent until invoke runs. invoke returns whatever sendJson returns.
 */
package unnamed;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

public final class ApiRequestTask implements Callable2 {
    /**
     * Zero selects the checklist update; every other value selects the payment request.
     */
    public final int kind;
    public final MainActivity activity;
    public final JSONObject payload;
    /**
     * Sent as "done" for kind 0 and as "save_card" for every other kind.
     */
    public final boolean flag;

    public ApiRequestTask(MainActivity activity, JSONObject jSONObject, boolean z, int i) {
        this.kind = i;
        this.activity = activity;
        this.payload = jSONObject;
        this.flag = z;
    }

    @Override // unnamed.Callable2
    public final Object invoke() {
        try {
            int i = this.kind;
            boolean z = this.flag;
            JSONObject jSONObject = this.payload;
            MainActivity activity = this.activity;
            switch (i) {
                case 0:
                    // The path is "checklist/" followed by the payload's id, so an id of "42"
                    // targets "checklist/42". payload.get throws JSONException when "version" is
                    // absent.
                    return activity.api().sendJson("checklist/".concat(JsonUtils.getString("id", jSONObject)), JsonUtils.jsonOf(new Pair2[]{new Pair2("version", jSONObject.get("version")), new Pair2("done", z)}), "PATCH");
                default:
                    return activity.api().sendJson("billing/payments", JsonUtils.jsonOf(new Pair2[]{new Pair2("invoice_id", JsonUtils.getString("id", jSONObject)), new Pair2("save_card", z)}), "POST");
            }
        } catch (Throwable thrown) {
            // Checked failures such as JSONException leave invoke unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
