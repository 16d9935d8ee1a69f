/*
 * Runs deferred screen actions for the main activity, one branch per type value. The branches load
 * monthly profile statistics, build the day-by-day schedule screen, save a session, reset or read
 * form fields, filter fetched lists, switch organization, mark a notification read, and open
 * forms. The constructors only store three objects whose meaning and cast type depend on type, and
 * invoke casts them and runs the matching branch. Type 12 validates a date and opens a screen that
 * runs a type 13 runner, and type 10 finishes a DateScheduler load.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import by.pelrerio.app.MainActivity;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

// Отложенные действия экранов MainActivity; вид действия задаётся полем type.
public final class TaskRunner2 implements Callable2 {
    public final int type;
    /**
     * arg, context and extra hold different things per type; the casts in each branch show what
     * each type expects.
     */
    public final Object arg;
    public final Object context;
    public final Object extra;

    public TaskRunner2(Object arg, MainActivity activity, Serializable extra, int type) {
        this.type = type;
        this.arg = arg;
        this.context = activity;
        this.extra = extra;
    }

    public TaskRunner2(Object context, Object arg, Object extra, int type) {
        this.type = type;
        this.context = context;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Always type 3: saves the session JSON in storage, then opens settings.
     */
    public TaskRunner2(KeyValueStorage arg, JSONObject extra, MainActivity context) {
        this.type = 3;
        this.arg = arg;
        this.extra = extra;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.type) {
                case 0:
                    MainActivity activity = (MainActivity) this.context;
                    YearMonth requested = (YearMonth) this.arg;
                    YearMonth shown = (YearMonth) this.extra;
                    Object result;
                    try {
                        // The month query value comes from YearMonth.toString.
                        JSONObject response = ApiClient.getWithDefaults(activity.api(), "mobile/profile", Collections.singletonMap("month", requested.toString()), 4);
                        result = response;
                        String actual = JsonUtils.getString("month", response);
                        // The reply must echo the requested month. A mismatch passes only when the
                        // reply's month is empty and the requested month is the one already shown.
                        // For example, an empty month while reloading the shown month passes, but
                        // an empty month for a different month throws.
                        if (!actual.equals(requested.toString()) && (actual.length() > 0 || !requested.equals(shown))) {
                            throw new ValidationException(0, "invalid_period", "Не удалось подтвердить месяц статистики. Повторите загрузку.");
                        }
                    } catch (Throwable error) {
                        // Any failure, including the month mismatch, becomes an ErrorResult, so
                        // the caller normally gets a Result rather than an exception.
                        result = new ErrorResult(error);
                    }
                    Result outcome = new Result(result);
                    Throwable failure = Result.exceptionOrNull(result);
                    // The one exception is a ValidationException with status 401, which propagates
                    // instead of being wrapped.
                    if (failure instanceof ValidationException && ((ValidationException) failure).status == 401) {
                        throw failure;
                    }
                    return outcome;
                case 1:
                    LocalDate initial = (LocalDate) this.arg;
                    MainActivity activity1 = (MainActivity) this.context;
                    ZoneId zone = (ZoneId) this.extra;
                    // These holders are shared by the listeners built below. selectedRef holds the
                    // current day, renderVersionRef an int shared with the binders, and
                    // selectorRef the date-change listener assigned later.
                    CursorHolder selectedRef = new CursorHolder();
                    selectedRef.value = initial;
                    IntHolder renderVersionRef = new IntHolder();
                    CursorHolder selectorRef = new CursorHolder();
                    // Receives the holders rather than their values, so it sees the listener
                    // stored in selectorRef after construction.
                    SwipeLayout swipe = new SwipeLayout(activity1, new ScreenActionHandler(activity1, selectorRef, selectedRef, 0));
                    activity1.content().addView(swipe, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    LinearLayout dayBarRow = LayoutBuilder.addRow(activity1, swipe, 0, 2);
                    ActionButton prevDayButton = MainActivity.addButton$default(activity1, "‹", dayBarRow, false, new DayShiftTask(selectorRef, selectedRef, 0), 12);
                    prevDayButton.setContentDescription("Предыдущий день");
                    prevDayButton.setLayoutParams(new LinearLayout.LayoutParams(activity1.dp(48), activity1.dp(48)));
                    prevDayButton.setTextSize(28.0F);
                    // This button's RankTask action is replaced by a ClickAction listener further
                    // down.
                    ActionButton todayButton = MainActivity.addButton$default(activity1, "", dayBarRow, false, new RankTask(1), 12);
                    todayButton.setLayoutParams(new LinearLayout.LayoutParams(0, activity1.dp(48), 1.0F));
                    ActionButton nextDayButton = MainActivity.addButton$default(activity1, "›", dayBarRow, false, new DayShiftTask(selectorRef, selectedRef, 1), 12);
                    nextDayButton.setContentDescription("Следующий день");
                    nextDayButton.setLayoutParams(new LinearLayout.LayoutParams(activity1.dp(48), activity1.dp(48)));
                    nextDayButton.setTextSize(28.0F);
                    DateStripView strip = new DateStripView(activity1, new RefAction(1, selectorRef));
                    swipe.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity1.dp(62)));
                    LayoutBuilder.addSpace(swipe, activity1, 14);
                    TintedTextView rangeLabel = LayoutBuilder.addText(activity1, "", swipe, 14.0F, ThemeColors.COLOR_TEXT_PRIMARY, 600, 32);
                    // Screen readers announce changes to the range text.
                    rangeLabel.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
                    LayoutBuilder.addSpace(swipe, activity1, 6);
                    LayoutBuilder.addText(activity1, "Листайте даты влево и вправо", swipe, 11.0F, 0, 0, 56);
                    LayoutBuilder.addSpace(swipe, activity1, 18);
                    LinearLayout section = LayoutBuilder.addCard(activity1, swipe, null, 0, 14);
                    section.setMinimumHeight(activity1.dp(240));
                    swipe.setSlidingContent(section);
                    ActionButton retryButton = MainActivity.addButton$default(activity1, "Повторить загрузку", swipe, false, new RankTask(1), 12);
                    // The retry button starts hidden.
                    retryButton.setVisibility(View.GONE);
                    // Gate gets the generation and organization as they are now. Type 10 consults
                    // it before delivering a load result.
                    int generation = activity1.generation;
                    Tenant org = activity1.api().getOrganization();
                    // requireNonNull fails at once if the app has no executor, before any load is
                    // scheduled.
                    DateScheduler controller = new DateScheduler(Objects.requireNonNull(activity1.app().executor), new ActivityActionHandler(activity1, 1), new Gate(activity1, generation, org), new ResponseHandler(zone, activity1), new ShiftListBinder(section, activity1, retryButton, renderVersionRef, zone));
                    retryButton.setOnClickListener(new GuardedClickListener(selectedRef, controller, retryButton, section, activity1));
                    // Assigned only after the controller exists, because the listener needs it.
                    selectorRef.value = new DateChangeListener(activity1, selectedRef, renderVersionRef, todayButton, rangeLabel, strip, section, retryButton, controller);
                    todayButton.setOnClickListener(new ClickAction(activity1, selectedRef, selectorRef));
                    ScreenBinder.bindCalendarDay(todayButton, selectedRef, rangeLabel, strip, renderVersionRef);
                    ScreenBinder.resetDateSelection(selectedRef, controller, retryButton, section, activity1);
                    return UnitValue.INSTANCE;
                case 2:
                    MainActivity activity2 = (MainActivity) this.context;
                    ActionHandler target = (ActionHandler) this.arg;
                    String requestId = (String) this.extra;
                    // Nothing happens while the activity is busy.
                    if (!activity2.busy) target.invoke(requestId);
                    return UnitValue.INSTANCE;
                case 3:
                    KeyValueStorage request = (KeyValueStorage) this.arg;
                    JSONObject session = (JSONObject) this.extra;
                    MainActivity activity3 = (MainActivity) this.context;
                    // The session is saved before settings opens.
                    request.saveJson("pelrerio.session.v1", session);
                    ScreenBinder.openSettings(activity3);
                    return UnitValue.INSTANCE;
                case 4:
                    CursorHolder draft = (CursorHolder) this.context;
                    TextView label = (TintedTextView) this.arg;
                    String formTitle = (String) this.extra;
                    // Clears the stored choice and shows the form title with a "not specified"
                    // suffix.
                    draft.value = "";
                    label.setText(formTitle.concat(": Не указано"));
                    return UnitValue.INSTANCE;
                case 5:
                    CompoundButton toggle = (CheckBox) this.context;
                    TaggedHolder checked = (TaggedHolder) this.arg;
                    EditText intervalInput = (SearchField) this.extra;
                    // An unchecked box returns null with no message; only a checked box builds the
                    // kind and interval object.
                    if (!toggle.isChecked()) return null;
                    Object payload = checked.getSelected();
                    Pair2 first = new Pair2("kind", payload);
                    // The interval must parse as an int above zero. For example, "0", "-5" and
                    // "abc" all report the validation message and return null, while "30" gives
                    // interval 30.
                    Number parsed = StringUtils.toIntOrNull(intervalInput.getText().toString());
                    if (parsed != null) {
                        if (parsed.intValue() <= 0) parsed = null;
                        if (parsed != null) {
                            return JsonUtils.jsonOf(first, new Pair2("interval", parsed));
                        }
                    }
                    Logger2.report(0, "validation", "Укажите положительный интервал.");
                    return null;
                case 6:
                    MainActivity activity4 = (MainActivity) this.context;
                    String path = (String) this.arg;
                    Map<String, String> filters = (Map<String, String>) this.extra;
                    // Keeps an entry unless archived is true or active is explicitly false; an
                    // entry with no active field is kept.
                    ArrayList<JSONObject> fetched = activity4.api().getAll(path, filters);
                    ArrayList<JSONObject> kept = new ArrayList<>();
                    for (JSONObject entry : fetched) {
                        if (!entry.optBoolean("archived") && !Checks.areEqual(entry.opt("active"), Boolean.FALSE)) {
                            kept.add(entry);
                        }
                    }
                    return kept;
                case 7:
                    MainActivity activity5 = (MainActivity) this.context;
                    MobileMembership membership = (MobileMembership) this.arg;
                    String targetRole = (String) this.extra;
                    // The media cache is cleared before switching organization.
                    activity5.app().getMediaCache().clearDirectory();
                    activity5.api().selectOrganization(membership.row.getString("organization_id"), targetRole);
                    JSONObject fresh = ApiClient.getWithDefaults(activity5.api(), "organization", null, 6);
                    // After the switch, the organization must still list the chosen role;
                    // otherwise the user is told to sign in again and null is returned.
                    if (!JsonUtils.getStringList("roles", fresh).contains(targetRole)) {
                        Logger2.report(0, "validation", "Доступ изменился. Войдите в аккаунт заново.");
                        return null;
                    }
                    return fresh;
                case 8:
                    MainActivity activity6 = (MainActivity) this.context;
                    Tenant expected = (Tenant) this.arg;
                    JSONObject unread = (JSONObject) this.extra;
                    // The notification is marked read only while the current organization equals
                    // the one captured when the action was made.
                    if (Checks.areEqual(activity6.api().getOrganization(), expected)) {
                        return activity6.api().sendJson(Helpers.concat("notifications/", JsonUtils.getString("id", unread), "/read"), new JSONObject(), "POST");
                    }
                    Logger2.report(0, "validation", "Кабинет изменился. Откройте уведомления заново.");
                    return null;
                case 9:
                    MainActivity activity7 = (MainActivity) this.context;
                    String archiveType = (String) this.arg;
                    LinearLayout target1 = (LinearLayout) this.extra;
                    activity7.runAsync(new ActivityTask2(8, activity7, archiveType), new SectionRenderer(activity7, target1, 1));
                    return UnitValue.INSTANCE;
                case 10:
                    DateScheduler scheduler = (DateScheduler) this.context;
                    LocalDate completedDate = (LocalDate) this.arg;
                    // running is cleared whether or not the result is delivered.
                    scheduler.running = false;
                    Gate gate = scheduler.gate;
                    if (((Boolean) gate.invoke()).booleanValue()) {
                        // A result is delivered only if the selected date has not changed since
                        // the load began; a stale result is dropped.
                        if (Checks.areEqual(scheduler.lastDate, completedDate)) {
                            scheduler.scheduler.apply(completedDate, new Result(this.extra));
                        }
                        LocalDate next = scheduler.lastDate;
                        // If the user moved on during the load, the newest date is scheduled after
                        // a fresh gate check. For example, when day A's load ends after B was
                        // picked, A's result is dropped and B is loaded.
                        if (((Boolean) gate.invoke()).booleanValue() && next != null && !next.equals(completedDate)) {
                            scheduler.schedule(next);
                        }
                    }
                    return UnitValue.INSTANCE;
                case 11:
                    MainActivity activity8 = (MainActivity) this.context;
                    JSONObject option = (JSONObject) this.arg;
                    LinearLayout target2 = (LinearLayout) this.extra;
                    activity8.runAsync(new ProblemTask(activity8, option, 24), new SectionRenderer(activity8, target2, 6));
                    return UnitValue.INSTANCE;
                case 12:
                    EditText input1 = (SearchField) this.arg;
                    MainActivity activity9 = (MainActivity) this.context;
                    String targetId = (String) this.extra;
                    try {
                        // LocalDate.parse needs the ISO year-month-day form, and the normalized
                        // string is passed on. Any parse error shows a date validation error
                        // instead.
                        String validated = LocalDate.parse(input1.getText().toString()).toString();
                        activity9.openScreen(new TaskRunner2(activity9, targetId, validated, 13));
                    } catch (Exception parseError) {
                        ValidationException reported = new ValidationException(0, "date", "Проверьте дату осмотра.");
                        activity9.showError(reported);
                    }
                    return UnitValue.INSTANCE;
                default:
                    MainActivity activity10 = (MainActivity) this.context;
                    String driverId = (String) this.arg;
                    String checkId = (String) this.extra;
                    // The remaining type (13) opens the medical-check form for the driver and
                    // check from arg and extra.
                    Action medicalAction = new Action("Медицинский допуск", "drivers/" + driverId + "/medical-checks/" + checkId, "MedicalCheck", "passed note", null, 32);
                    ReceiptFormHelper.loadContractForm(activity10, medicalAction);
                    return UnitValue.INSTANCE;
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
