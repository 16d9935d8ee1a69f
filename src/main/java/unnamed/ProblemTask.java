/*
 * Runs one action on a JSON payload for a MainActivity, chosen by the integer kind fixed at
 * construction. Some kinds open screens, forms, dialogs or links. Others only queue another
 * ProblemTask of a different kind through openScreen or runAsync, so one tap can pass through two
 * instances. Kinds 6, 7, 24 and 27 return the API client's response, and every other kind returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.app.AlertDialog;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

public final class ProblemTask implements Callable2 {
    public final JSONObject payload;
    public final MainActivity activity;
    /**
     * Selects the branch in invoke; any value without a case, including 29 and negatives, runs the
     * default schedule form.
     */
    public final int kind;

    @Override
    public final Object invoke() {
        // One try around the whole switch, so JSON and network errors, checked or not, leave
        // through sneakyThrow unchanged.
        try {
            String d;
            JSONObject e;
            JSONObject e2;
            switch (this.kind) {
                case 0:
                    d = JsonUtils.getId(this.payload);
                    MainActivity.showScreen(this.activity, "\u041c\u0435\u0434\u043e\u0441\u043c\u043e\u0442\u0440\u044b", new ActivityTask2(13, this.activity, d));
                    return UnitValue.INSTANCE;
                case 1:
                    // Kinds 1 and 8 open the same problem report and differ only in reading the id
                    // from "id" or "subject_id".
                    RecordViews.showProblemReport(this.activity, JsonUtils.getString("id", this.payload));
                    return UnitValue.INSTANCE;
                case 2:
                    d = Helpers.concat("shifts/", JsonUtils.getId(this.payload), "/resume");
                    // org.json's get throws JSONException when "version" is absent, so such a
                    // payload fails here; the value is copied whatever its JSON type.
                    e = JsonUtils.jsonOf(new Pair2[]{new Pair2("version", this.payload.get("version"))});
                    ReceiptFormHelper.loadContractForm(this.activity, new Action("\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0441\u043c\u0435\u043d\u0443", d, "Version", "", e, 16));
                    return UnitValue.INSTANCE;
                case 3:
                    e = JsonUtils.getObject("vehicle", this.payload);
                    RecordViews.showRecordTitle(ExpenseCategory.VEHICLES, this.activity, e);
                    return UnitValue.INSTANCE;
                case 4:
                    // Kinds 4, 12, 13, 14, 15, 16, 18, 23 and 25 do no work themselves: each gives
                    // openScreen a new ProblemTask with the same activity and payload, so 4 leads
                    // to 5, 12 to 2, 13 to 9, 14 to 1, 15 to 17, 16 to 0, 18 to 19, 23 to 28 and
                    // 25 to the default branch.
                    this.activity.openScreen(new ProblemTask(this.activity, this.payload, 5));
                    return UnitValue.INSTANCE;
                case 5:
                    RecordViews.showRecordTitle(ExpenseCategory.EVIDENCE, this.activity, this.payload);
                    return UnitValue.INSTANCE;
                case 6:
                    // Returns the response rather than UnitValue; kind 10 runs this branch through
                    // runAsync. If getString yields "7", the request path is "vehicles/7".
                    return ApiClient.getWithDefaults(this.activity.api(), "vehicles/".concat(JsonUtils.getString("vehicle_id", this.payload)), null, 6);
                case 7:
                    // Like kind 6 but keyed by the payload's own id; no branch in this class
                    // creates kind 7.
                    return ApiClient.getWithDefaults(this.activity.api(), "odometer-observations/".concat(JsonUtils.getId(this.payload)), null, 6);
                case 8:
                    RecordViews.showProblemReport(this.activity, JsonUtils.getString("subject_id", this.payload));
                    return UnitValue.INSTANCE;
                case 9:
                    d = JsonUtils.getString("vehicle_id", this.payload);
                    // Kinds 9 and 17 show the same screen with ActivityTask2 kind 9, differing
                    // only in whether the id comes from "vehicle_id" or the payload id.
                    MainActivity.showScreen(this.activity, "\u041f\u043e\u043a\u0430\u0437\u0430\u043d\u0438\u044f \u043f\u0440\u043e\u0431\u0435\u0433\u0430", new ActivityTask2(9, this.activity, d));
                    return UnitValue.INSTANCE;
                case 10:
                    // Runs kind 6's vehicle request off the calling path and pairs it with an
                    // ActivityActionHandler of kind 20.
                    this.activity.runAsync(new ProblemTask(this.activity, this.payload, 6), new ActivityActionHandler(this.activity, 20));
                    return UnitValue.INSTANCE;
                case 11:
                    // The payload's "kind" value is stored under the key "category", next to its
                    // vehicle_id.
                    e2 = JsonUtils.jsonOf(new Pair2[]{new Pair2("vehicle_id", JsonUtils.getString("vehicle_id", this.payload)), new Pair2("category", JsonUtils.getString("kind", this.payload))});
                    Action buildAddAction = ScreenSpecFactory.buildAddAction(ExpenseCategory.EXPENSES, e2);
                    // buildAddAction can return null for this data, in which case nothing opens
                    // and invoke still returns UnitValue.INSTANCE.
                    if (buildAddAction != null) {
                        this.activity.openScreen(new ActivityTaskRunnable(this.activity, buildAddAction, 9));
                    }
                    return UnitValue.INSTANCE;
                case 12:
                    this.activity.openScreen(new ProblemTask(this.activity, this.payload, 2));
                    return UnitValue.INSTANCE;
                case 13:
                    this.activity.openScreen(new ProblemTask(this.activity, this.payload, 9));
                    return UnitValue.INSTANCE;
                case 14:
                    this.activity.openScreen(new ProblemTask(this.activity, this.payload, 1));
                    return UnitValue.INSTANCE;
                case 15:
                    this.activity.openScreen(new ProblemTask(this.activity, this.payload, 17));
                    return UnitValue.INSTANCE;
                case 16:
                    this.activity.openScreen(new ProblemTask(this.activity, this.payload, 0));
                    return UnitValue.INSTANCE;
                case 17:
                    d = JsonUtils.getId(this.payload);
                    MainActivity.showScreen(this.activity, "\u041f\u043e\u043a\u0430\u0437\u0430\u043d\u0438\u044f \u043f\u0440\u043e\u0431\u0435\u0433\u0430", new ActivityTask2(9, this.activity, d));
                    return UnitValue.INSTANCE;
                case 18:
                    this.activity.openScreen(new ProblemTask(this.activity, this.payload, 19));
                    return UnitValue.INSTANCE;
                case 19:
                    e2 = JsonUtils.jsonOf(new Pair2[]{new Pair2("driver_id", JsonUtils.getId(this.payload))});
                    ReceiptFormHelper.loadContractForm(this.activity, new Action("\u0423\u0441\u043b\u043e\u0432\u0438\u044f \u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044f", "finance/contracts", "Contract", "rate base rent rules", e2, 16));
                    return UnitValue.INSTANCE;
                case 20:
                    // Only the positive button acts, through DeleteClickListener kind 2 with the
                    // same payload; the negative button has a null listener, so pressing it just
                    // dismisses the dialog.
                    new AlertDialog.Builder(this.activity).setMessage("\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0451\u043d\u043d\u0443\u044e \u043a\u0430\u0440\u0442\u0443?").setNegativeButton("\u041e\u0442\u043c\u0435\u043d\u0430", null).setPositiveButton("\u0423\u0434\u0430\u043b\u0438\u0442\u044c", new DeleteClickListener(this.activity, this.payload, 2)).show();
                    return UnitValue.INSTANCE;
                case 21:
                    this.activity.openLink(JsonUtils.getString("checkout_url", this.payload));
                    return UnitValue.INSTANCE;
                case 22:
                    // Same pattern as kind 10: kind 27's refresh request runs through runAsync
                    // with an ActivityActionHandler of kind 24.
                    this.activity.runAsync(new ProblemTask(this.activity, this.payload, 27), new ActivityActionHandler(this.activity, 24));
                    return UnitValue.INSTANCE;
                case 23:
                    this.activity.openScreen(new ProblemTask(this.activity, this.payload, 28));
                    return UnitValue.INSTANCE;
                case 24:
                    return this.activity.api().sendJson(Helpers.concat("billing/invoices/", JsonUtils.getString("id", this.payload), "/document"), new JSONObject(), "POST");
                case 25:
                    this.activity.openScreen(new ProblemTask(this.activity, this.payload, 29));
                    return UnitValue.INSTANCE;
                case 26:
                    this.activity.openScreen(new BillingActionTask(this.activity, this.payload, 1));
                    return UnitValue.INSTANCE;
                case 27:
                    return this.activity.api().sendJson(Helpers.concat("billing/payment-attempts/", JsonUtils.getString("id", this.payload), "/refresh"), new JSONObject(), "POST");
                case 28:
                    ReceiptFormHelper.loadContractForm(this.activity, new Action("\u0414\u043e\u0441\u0442\u0443\u043f \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u0430", "memberships/".concat(JsonUtils.getString("id", this.payload)), "MembershipRoles", "roles active", "PATCH", this.payload));
                    return UnitValue.INSTANCE;
                default:
                    // Reached by kind 25 through kind 29 and by any unlisted kind; builds a PATCH
                    // Action on schedule/<id> that carries the whole payload.
                    ReceiptFormHelper.loadContractForm(this.activity, new Action("\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u043d\u0430\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435", "schedule/".concat(JsonUtils.getString("id", this.payload)), "ScheduleEdit", "vehicle_id driver_id starts_at ends_at", "PATCH", this.payload));
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the caught throwable is thrown
        // as is; the throw at the call site only satisfies the compiler.
        throw (T) thrown;
    }

    public ProblemTask(MainActivity mainActivity, JSONObject jSONObject, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.payload = jSONObject;
    }

    /**
     * Shorter form fixed to kind 11, the expense add action for the payload's vehicle.
     */
    public ProblemTask(JSONObject jSONObject, MainActivity mainActivity) {
        this.kind = 11;
        this.payload = jSONObject;
        this.activity = mainActivity;
    }
}
