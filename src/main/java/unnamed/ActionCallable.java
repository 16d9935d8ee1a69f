/*
 * Dispatches UI and network actions for one record held as a JSON object, with the branch picked
 * by an integer action code. Many codes only hand a new ActionCallable with another code to the
 * activity's openScreen, runAsync or renderScreen. That chains two steps, such as 0 then 2 or 11
 * then 16, with the same activity and JSON carried through. The later step opens an item of a
 * fixed category, opens a prefilled form described by an Action, posts to the shifts API, or
 * builds the weekly summary screen. Most codes return UnitValue.INSTANCE; codes 14, 16 and 22
 * return fetched or posted data to whoever runs them.
 */
package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ActionCallable implements Callable2 {
    public final MainActivity activity;
    public final JSONObject json;

    /**
     * Both constructors store the same three values and differ only in parameter order, so callers
     * may pass either the activity or the JSON first.
     */
    public ActionCallable(MainActivity activity, JSONObject json, int i) {
        this.action = i;
        this.activity = activity;
        this.json = json;
    }
    /**
     * Selects the branch that invoke runs; codes 0 to 28 have their own case, and any other value
     * falls to the default branch, which routes on the JSON's kind.
     */
    public final int action;

    public ActionCallable(JSONObject jSONObject, MainActivity mainActivity, int i) {
        this.action = i;
        this.json = jSONObject;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.action) {
                case 0:
                    // Opening is deferred: openScreen receives a code-2 callable, and only that
                    // callable's invoke opens the expense item.
                    this.activity.openScreen(new ActionCallable(this.activity, this.json, 2));
                    return UnitValue.INSTANCE;
                case 1:
                    this.activity.openScreen(new ActionCallable(this.activity, this.json, 3));
                    return UnitValue.INSTANCE;
                case 2:
                    ItemTitleHelper.openItemByType(ExpenseCategory.EXPENSES, this.activity, this.json);
                    return UnitValue.INSTANCE;
                case 3: {
                    // Here the JSON carries the shift only as shift_id, so a minimal object {"id":
                    // shiftId} is built for the shift opener.
                    String shiftId = JsonUtils.getString("shift_id", this.json);
                    JSONObject shift = JsonUtils.jsonOf(new Pair2[]{new Pair2("id", shiftId)});
                    ItemTitleHelper.openItemByType(ExpenseCategory.SHIFTS, this.activity, shift);
                    return UnitValue.INSTANCE;
                }
                case 4:
                    this.activity.openScreen(new ActionCallable(this.activity, this.json, 6));
                    return UnitValue.INSTANCE;
                case 5:
                    this.activity.openScreen(new ActionCallable(this.activity, this.json, 7));
                    return UnitValue.INSTANCE;
                case 6:
                    ItemTitleHelper.openItemByType(ExpenseCategory.SHIFTS, this.activity, this.json);
                    return UnitValue.INSTANCE;
                case 7:
                    ItemTitleHelper.openItemByType(ExpenseCategory.EXPENSES, this.activity, this.json);
                    return UnitValue.INSTANCE;
                case 8:
                    this.activity.openScreen(new ActionCallable(this.activity, this.json, 17));
                    return UnitValue.INSTANCE;
                case 9:
                    this.activity.openScreen(new ActionCallable(this.activity, this.json, 13));
                    return UnitValue.INSTANCE;
                case 10: {
                    // The prefill copies version with JSONObject.get, which throws JSONException
                    // when the key is absent. The JSON's own id becomes shift_id, so this JSON is
                    // treated as a shift.
                    JSONObject prefill = JsonUtils.jsonOf(new Pair2[]{
                            new Pair2("version", this.json.get("version")),
                            new Pair2("vehicle_id", JsonUtils.getString("vehicle_id", this.json)),
                            new Pair2("shift_id", JsonUtils.getString("id", this.json))
                    });
                    // The Action bundles the form title, the endpoint path, a type name, a
                    // space-separated list of field names and the prefill; it is shown by handing
                    // ActivityTaskRunnable code 1 to openScreen.
                    Action apiAction = new Action(
                            "Еду на ТО",
                            "maintenance/requests",
                            "ServiceRequest",
                            "kind title reading description file_id",
                            prefill,
                            16
                    );
                    this.activity.openScreen(new ActivityTaskRunnable(this.activity, apiAction, 1));
                    return UnitValue.INSTANCE;
                }
                case 11:
                    // Runs code 16, the resume POST, through runAsync and passes its result to
                    // ActivityActionHandler code 2; code 21 does the same with code 22 and handler
                    // code 3.
                    this.activity.runAsync(new ActionCallable(this.activity, this.json, 16), new ActivityActionHandler(this.activity, 2));
                    return UnitValue.INSTANCE;
                case 12:
                    this.activity.openScreen(new ActionCallable(this.activity, this.json, 15));
                    return UnitValue.INSTANCE;
                case 13: {
                    // The path is built from the record id, so id 42 gives shifts/42/problem, and
                    // only version is prefilled.
                    String path = Helpers.concat("shifts/", JsonUtils.getId(this.json), "/problem");
                    JSONObject prefill = JsonUtils.jsonOf(new Pair2[]{new Pair2("version", this.json.get("version"))});
                    Action apiAction2 = new Action(
                            "Сообщить о проблеме",
                            path,
                            "Problem",
                            "file_ids description urgent",
                            prefill,
                            16
                    );
                    ReceiptFormHelper.loadContractForm(this.activity, apiAction2);
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    ApiClient pelreRioClient = this.activity.api();
                    // Queries readiness approvals filtered by this JSON's id as vehicle_id, and
                    // returns the items list itself rather than UnitValue.
                    Map vehicleMap = Collections.singletonMap("vehicle_id", JsonUtils.getString("id", this.json));
                    vehicleMap.getClass();
                    JSONObject approvals = ApiClient.getWithDefaults(pelreRioClient, "readiness-approvals", vehicleMap, 4);
                    return JsonUtils.getList("items", approvals);
                }
                case 15: {
                    // Same pattern as code 13, but against shifts/{id}/close with the file_id and
                    // reading fields.
                    String path2 = Helpers.concat("shifts/", JsonUtils.getId(this.json), "/close");
                    JSONObject prefill = JsonUtils.jsonOf(new Pair2[]{new Pair2("version", this.json.get("version"))});
                    Action apiAction3 = new Action(
                            "Завершить смену",
                            path2,
                            "CloseShift",
                            "file_id reading",
                            prefill,
                            16
                    );
                    ReceiptFormHelper.loadContractForm(this.activity, apiAction3);
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    // Posts {"version": ...} to shifts/{id}/resume and returns the response from
                    // sendJson; this is the background half of code 11.
                    ApiClient api = this.activity.api();
                    String path = Helpers.concat("shifts/", JsonUtils.getId(this.json), "/resume");
                    JSONObject body = JsonUtils.jsonOf(new Pair2[]{new Pair2("version", this.json.get("version"))});
                    return api.sendJson(path, body, "POST");
                }
                case 17:
                    // renderScreen receives a code-18 callable, whose invoke builds the digest
                    // body through bindWeeklyDigestScreen.
                    this.activity.renderScreen("Итоги недели", false, new ActionCallable(this.activity, this.json, 18));
                    return UnitValue.INSTANCE;
                case 18:
                    return bindWeeklyDigestScreen(this.activity, this.json);
                case 19:
                    // Unlike the other forms, this one gets the whole JSON as its prefill rather
                    // than a chosen subset of keys.
                    ReceiptFormHelper.loadContractForm(this.activity, new Action(
                            "Начать смену",
                            "shifts",
                            "OpenShift",
                            "file_id reading",
                            this.json,
                            16
                    ));
                    return UnitValue.INSTANCE;
                case 20: {
                    // The new-expense prefill takes vehicle_id, with the JSON's kind as category.
                    JSONObject prefill = JsonUtils.jsonOf(new Pair2[]{
                            new Pair2("vehicle_id", JsonUtils.getString("vehicle_id", this.json)),
                            new Pair2("category", JsonUtils.getString("kind", this.json))
                    });
                    Action template = ScreenSpecFactory.buildAddAction(ExpenseCategory.EXPENSES, prefill);
                    // buildAddAction may return null; then nothing opens, but the call still
                    // returns normally.
                    if (template != null) {
                        this.activity.openScreen(new ActivityTaskRunnable(this.activity, template, 2));
                    }
                    return UnitValue.INSTANCE;
                }
                case 21:
                    this.activity.runAsync(new ActionCallable(this.activity, this.json, 22), new ActivityActionHandler(this.activity, 3));
                    return UnitValue.INSTANCE;
                case 22: {
                    ApiClient api = this.activity.api();
                    // Same POST as code 16, except that the id is read with getString("id") rather
                    // than getId.
                    String path = Helpers.concat("shifts/", JsonUtils.getString("id", this.json), "/resume");
                    JSONObject body = JsonUtils.jsonOf(new Pair2[]{new Pair2("version", this.json.get("version"))});
                    return api.sendJson(path, body, "POST");
                }
                case 23:
                    this.activity.openScreen(new ActionCallable(this.activity, this.json, 24));
                    return UnitValue.INSTANCE;
                case 24:
                    ItemTitleHelper.openItemByType(ExpenseCategory.TASKS, this.activity, this.json);
                    return UnitValue.INSTANCE;
                case 25: {
                    String vehicleId = JsonUtils.getString("id", this.json);
                    // The screen content comes from ActivityTask2 code 5, which receives only the
                    // vehicle id.
                    MainActivity.showScreen(this.activity, "Обслуживание автомобиля", new ActivityTask2(5, this.activity, vehicleId));
                    return UnitValue.INSTANCE;
                }
                case 26:
                    this.activity.openScreen(new ActionCallable(this.activity, this.json, 27));
                    return UnitValue.INSTANCE;
                case 27:
                    RecordViews.showProblemReport(this.activity, JsonUtils.getId(this.json));
                    return UnitValue.INSTANCE;
                case 28:
                    this.activity.openScreen(new ActionCallable(this.activity, this.json, 25));
                    return UnitValue.INSTANCE;
                default:
                    // Only an exact kind of shift.problem_report opens a ProblemTask, and any kind
                    // starting with schedule. opens MainActivityTask 27; every other kind does
                    // nothing.
                    if (JsonUtils.getString("kind", this.json).equals("shift.problem_report")) {
                        this.activity.openScreen(new ProblemTask(this.activity, this.json, 8));
                    } else if (JsonUtils.getString("kind", this.json).startsWith("schedule.")) {
                        this.activity.openScreen(new MainActivityTask(this.activity, 27));
                    }
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Any Throwable, including the checked JSONException from JSONObject.get, is rethrown
            // unchanged, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the weekly summary into the activity's layout from the summary JSON. It adds the
     * header card first, then a second card handed to an async task, then the notes and the
     * ranking rows.
     */
    private static UnitValue bindWeeklyDigestScreen(
            MainActivity mainActivity,
            JSONObject summary
    ) {
        LinearLayout linearLayout = LayoutBuilder.addCard(mainActivity, null,
                ThemeColors.COLOR_BACKGROUND_ALT, 20, 9);

        String title;
        // isNull is true both when rank is missing and when it is JSON null; otherwise a rank of 3
        // gives "Вы 3-й в парке на этой неделе!".
        if (summary.isNull("rank")) {
            title = "Итоги вашей недели";
        } else {
            title = Helpers.concat("Вы ", JsonUtils.getString("rank", summary), "-й в парке на этой неделе!");
        }

        LayoutBuilder.addText(mainActivity, title, linearLayout, 16.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, true);

        LayoutBuilder.addSpace(linearLayout, mainActivity, 10);

        // Both range ends go through ListBuilder.formatDateTime and are joined with an em dash, so
        // formatted ends A and B give "A — B".
        String startsAt = ListBuilder.formatDateTime(mainActivity, JsonUtils.getString("starts_at", summary));
        String endsAt = ListBuilder.formatDateTime(mainActivity, JsonUtils.getString("ends_at", summary));
        LayoutBuilder.addText(mainActivity, Helpers.concat(startsAt, " — ", endsAt), linearLayout, 12.0F, 0, 0, 24);

        LayoutBuilder.addSpace(mainActivity.content(), mainActivity, 18);

        // The card is created before runAsync so that ScreenActionHandler receives it along with
        // the summary; the result of ScreenTask 20 goes to that handler.
        LinearLayout linearLayout21 = LayoutBuilder.addCard(mainActivity, null, null, 0, 15);

        ScreenTask workTask = new ScreenTask(mainActivity, 20);
        ScreenActionHandler handler = new ScreenActionHandler(mainActivity, summary, linearLayout21, 2);

        mainActivity.runAsync(workTask, handler);
        // optBoolean yields false when provisional is missing or not true, so the notice appears
        // only for a true value.
        if (summary.optBoolean("provisional")) {
            LayoutBuilder.addText(mainActivity, "Предварительные данные: неделя ещё не завершена", null,
                    12.0f, 0, 0, 58);
        }
        LayoutBuilder.addSpace(mainActivity.content(), mainActivity, 18);
        LayoutBuilder.addText(mainActivity, "Топ водителей парка", null, 14.0f,
                ThemeColors.COLOR_TEXT_PRIMARY, 700, 34);
        LayoutBuilder.addSpace(mainActivity.content(), mainActivity, 12);
        // Adds one menu row per ranking entry, labelled "rank. name" with the order count plus "
        // заказов" as its second text; rank 1, name N and orders 12 give "1. N" and "12 заказов".
        for (JSONObject obj : JsonUtils.getList("ranking", summary)) {
            LayoutBuilder.addMenuItem(mainActivity,
                    Helpers.concat(JsonUtils.getString("rank", obj), ". ", JsonUtils.getString("name", obj)), JsonUtils.getString("orders", obj).concat(" заказов"), null, null, 0, R.drawable.ic_profile,
                    null, null, 0, new RankTask(1), 988);
        }

        String lastImportAt = JsonUtils.getString("last_import_at", summary);
        // The update note appears only when last_import_at is a non-empty string; the value is
        // read again for formatting.
        if (lastImportAt.length() > 0) {
            LayoutBuilder.addText(
                    mainActivity,
                    "Обновлено: " + ListBuilder.formatDateTime(mainActivity,
                            JsonUtils.getString("last_import_at", summary)),
                    null, 12.0f, 0, 0, 58);
        }

        return UnitValue.INSTANCE;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast is unchecked and does nothing at runtime, so any
        // Throwable leaves unchanged; the RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
