/*
 * Dispatches on a numeric kind set at construction, and each kind runs one UI or storage step with
 * the argument passed to invoke. The steps are: moving a selected day, opening a screen with
 * vehicle, driver and approval ids, drawing weekly stats rows, handling a submitted action's
 * result, recording a token in a capped preference store, drawing a vehicle maintenance screen,
 * and wiring a filtered search list. The three captured fields hold different types per kind, and
 * each branch casts them back to the types its constructor call supplied. Any throwable raised
 * inside a branch is rethrown unchanged and unwrapped through an unchecked helper.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * One class serves many callbacks: the kind value picks the branch in invoke, and the primary,
 * secondary and tertiary fields carry the values that branch needs. Kinds 0 to 5 have their own
 * branches, and every other kind falls to the default branch, which builds the search list.
 */
public final class ScreenActionHandler implements ActionHandler {
    /**
     * Picks the branch taken by invoke; kinds outside 0 to 5 reach the default branch.
     */
    public final int kind;
    /**
     * Holds the activity for most kinds, but the token string for kind 4.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Stores the activity as primary; the result is the same as the next constructor, which only
     * takes the arguments in another order.
     */
    public ScreenActionHandler(MainActivity activity, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = activity;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public ScreenActionHandler(Object secondary, Object tertiary, MainActivity activity, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = activity;
    }

    /**
     * Fixes kind 4, so invoke treats primary as the token, secondary as the key name and tertiary
     * as the set key.
     */
    public ScreenActionHandler(TokenIndex tokenIndex, String token, String keyName, PrefKey setKey) {
        this.kind = 4;
        this.primary = token;
        this.secondary = keyName;
        this.tertiary = setKey;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            switch (this.kind) {
                case 0: {
                    MainActivity activity = (MainActivity) this.primary;
                    CursorHolder selectDayHolder = (CursorHolder) this.secondary;
                    CursorHolder dateHolder = (CursorHolder) this.tertiary;
                    // For kind 0 the argument is a day offset, which may be negative to step back.
                    int dayOffset = (Integer) arg;
                    // While the activity is busy, the offset is dropped, but the branch still
                    // returns the unit value.
                    if (!activity.busy) {
                        Object selectDay = selectDayHolder.value;
                        // The selectDay holder must be filled before this handler runs; an empty
                        // holder raises the uninitialized error.
                        if (selectDay == null) {
                            Checks.throwUninitialized("selectDay");
                            throw null;
                        }
                        ActionHandler selectDayHandler = (ActionHandler) selectDay;
                        // The new day is counted from the holder's current date, so an offset of
                        // -1 selects the day before it.
                        LocalDate date = ((LocalDate) dateHolder.value).plusDays(dayOffset);
                        selectDayHandler.invoke(date);
                    }
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    Pair2[] pairs = new Pair2[2];
                    JSONObject vehicle = (JSONObject) this.secondary;
                    JSONObject driver = (JSONObject) this.tertiary;
                    MainActivity activity = (MainActivity) this.primary;
                    // For kind 1 the argument is a list of approvals, and only its first element
                    // is used.
                    List approvals = (List) arg;
                    String vehicleId = JsonUtils.getString("id", vehicle);
                    pairs[0] = new Pair2("vehicle_id", vehicleId);
                    String driverId = JsonUtils.getString("id", driver);
                    pairs[1] = new Pair2("driver_id", driverId);
                    JSONObject body = JsonUtils.jsonOf(pairs);
                    JSONObject approval = (JSONObject) CollectionOps.firstOrNull(approvals);
                    // If the list gives no first approval, the body carries only vehicle_id and
                    // driver_id.
                    if (approval != null) {
                        body.put("approval_id", JsonUtils.getString("id", approval));
                    }
                    activity.openScreen(new ActionCallable(activity, body, 19));
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    MainActivity activity = (MainActivity) this.primary;
                    Pair2[] rows = new Pair2[4];
                    JSONObject vehicleStats = (JSONObject) this.secondary;
                    LinearLayout linearLayout = (LinearLayout) this.tertiary;
                    // The vehicle stats are captured at construction and the driver stats come as
                    // the argument, so each row reads from one of the two objects.
                    JSONObject driverStats = (JSONObject) arg;
                    String orders = LayoutBuilder.readField("orders", vehicleStats);
                    rows[0] = new Pair2("Заказов за неделю", orders);
                    String mileage = LayoutBuilder.readField("mileage", vehicleStats);
                    rows[1] = new Pair2("Пробег, км", mileage);
                    String weekHours = LayoutBuilder.readField("week_hours", driverStats);
                    rows[2] = new Pair2("Часов смен", weekHours);
                    String weekIncome = LayoutBuilder.readField("week_income", driverStats);
                    rows[3] = new Pair2("Заработано, BYN", weekIncome);
                    // The four rows are added in a fixed order: orders and mileage from the
                    // vehicle, then shift hours and income from the driver.
                    LayoutBuilder.addPairs(activity, CollectionHelpersKt.listOf(rows), linearLayout);
                    // optBoolean yields false when the flag is missing, so the note about
                    // provisional income appears only when the driver stats set it to true.
                    if (driverStats.optBoolean("week_income_provisional")) {
                        LayoutBuilder.addText(activity, "Доход предварительный — ожидается расчёт смен", linearLayout, 12.0f, 0, 0, 56);
                    }
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    MainActivity activity = (MainActivity) this.primary;
                    Action actionRequest = (Action) this.secondary;
                    Tenant organization = (Tenant) this.tertiary;
                    JSONObject result = (JSONObject) arg;
                    // A pending cancel callback is run once and then cleared, so it cannot fire
                    // again after this result has been handled.
                    MainActivityTask2 backAction = activity.cancelCallback;
                    if (backAction != null) {
                        backAction.invoke();
                    }
                    activity.cancelCallback = null;
                    String schema = actionRequest.schema;
                    // After a profile update, the returned name and version are copied into the
                    // cached profile; optInt stores 0 when no version is returned.
                    if (Checks.areEqual(schema, "ProfileUpdate")) {
                        activity.profile.put("name", JsonUtils.getString("name", result));
                        activity.profile.put("version", result.optInt("version"));
                    }
                    // Only the five record-producing schemas, and only when they return a
                    // non-empty id, lead to the record view; every other result just goes back.
                    if (ListUtil.setOf(new String[]{"OpenShift", "CloseShift", "Expense", "ServiceRequest", "ServiceRecord"})
                            .contains(schema) && JsonUtils.getString("id", result).length() > 0) {
                        RecordTask recordTask = new RecordTask(activity, actionRequest, result, 2);
                        // The task is stored as the back action before it is invoked.
                        activity.backAction = recordTask;
                        recordTask.invoke();
                    } else {
                        activity.goBack();
                    }
                    // This runs after the navigation above, so the share chooser opens on top of
                    // whatever screen that step left showing.
                    if (Checks.areEqual(schema, "Invitation")) {
                        String invitationToken = JsonUtils.getString("invitation_token", result);
                        // An empty invitation token means no link is built and no chooser is
                        // shown.
                        if (invitationToken.length() > 0) {
                            // The organization and token go into the encoded fragment of the
                            // accept-invitation path, and the link is sent as plain text through a
                            // SEND chooser.
                            String link = Uri.parse("https://fleet-portal.example/").buildUpon()
                                    .appendPath("accept-invitation")
                                    .encodedFragment("organization=" + (organization != null ? organization.organization : null) + "&token=" + invitationToken)
                                    .build().toString();
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.TEXT", link);
                            activity.startActivity(Intent.createChooser(intent, "Отправить приглашение"));
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    String token = (String) this.primary;
                    String keyName = (String) this.secondary;
                    PrefKey setKey = (PrefKey) this.tertiary;
                    // For kind 4 the argument is the mutable preference store, and this branch
                    // returns null rather than the unit value.
                    MutablePrefs dataStore = (MutablePrefs) arg;
                    Long zero = 0L;
                    String evictedKeyName = "";
                    // If the token is already the current one, no new entry is counted; the branch
                    // only moves it when it is filed under a different key.
                    if (((String) ValueStore.getBytesOrDefault(dataStore, TokenIndex.TOKEN_KEY, "")).equals(token)) {
                        PrefKey currentKey = TokenIndex.findKey(dataStore, token);
                        // The move removes the token from its old key and adds it to the set under
                        // setKey, so the count stays the same.
                        if (currentKey != null && !currentKey.name.equals(keyName)) {
                            TokenIndex.removeKey(dataStore, token);
                            // A new HashSet is built from the stored set before adding, so the set
                            // read from the store is not modified in place.
                            HashSet tokens = new HashSet<>((Collection) ValueStore.getBytesOrDefault(dataStore, setKey, new HashSet<>()));
                            tokens.add(token);
                            dataStore.set(setKey, tokens);
                        }
                    } else {
                        // The count tracks how many tokens are stored across the sets; when the
                        // key is missing it starts at zero.
                        long count = (Long) ValueStore.getBytesOrDefault(dataStore, TokenIndex.COUNT_KEY, zero);
                        // Eviction runs only when the stored count is exactly 29, so adding this
                        // token would reach 30.
                        if (count + 1L == 30L) {
                            long storedCount = (Long) ValueStore.getBytesOrDefault(dataStore, TokenIndex.COUNT_KEY, zero);
                            // Evict the smallest token across all stored token sets
                            Set oldestSet = new HashSet<>();
                            // The scan finds the smallest token by string order, together with the
                            // set that holds it and that set's key name.
                            String oldestToken = null;
                            for (Map.Entry entry : (Set<Map.Entry>) dataStore.asMap().entrySet()) {
                                if (entry.getValue() instanceof Set) {
                                    Set values = (Set) entry.getValue();
                                    for (String candidate : (Set<String>) values) {
                                        // A candidate replaces the current pick only if it sorts
                                        // strictly lower, so on equal values the first one met is
                                        // kept.
                                        if (oldestToken != null && oldestToken.compareTo(candidate) <= 0) {
                                            continue;
                                        }
                                        evictedKeyName = ((PrefKey) entry.getKey()).name;
                                        oldestToken = candidate;
                                        oldestSet = values;
                                    }
                                }
                            }
                            // The chosen set is copied without the evicted token and written back
                            // under the same key name.
                            HashSet remaining = new HashSet<>(oldestSet);
                            remaining.remove(oldestToken);
                            dataStore.set(new PrefKey(evictedKeyName), remaining);
                            // The count is lowered by one for the evicted token; it is raised
                            // again below, so 29 becomes 28 and then 29.
                            count = storedCount - 1L;
                            dataStore.set(TokenIndex.COUNT_KEY, count);
                        }
                        // The token is added to the set under setKey, the count goes up by one,
                        // and the token becomes the current one.
                        HashSet tokens = new HashSet<>((Collection) ValueStore.getBytesOrDefault(dataStore, setKey, new HashSet<>()));
                        tokens.add(token);
                        dataStore.set(setKey, tokens);
                        dataStore.set(TokenIndex.COUNT_KEY, count + 1L);
                        dataStore.set(TokenIndex.TOKEN_KEY, token);
                    }
                    return null;
                }
                case 5: {
                    MainActivity activity = (MainActivity) this.primary;
                    LinearLayout linearLayout = (LinearLayout) this.secondary;
                    String vehicleId = (String) this.tertiary;
                    // The four responses are used by position: 0 holds the vehicle and its
                    // maintenance rules, 1 the service requests, 2 the driver problems and 3 the
                    // work records.
                    List responses = (List) arg;
                    JSONObject vehicle = JsonUtils.getObject("vehicle", (JSONObject) responses.get(0));
                    String vehicleTitle = ServiceLabels.describeItem(vehicle);
                    LayoutBuilder.addText(activity, vehicleTitle, linearLayout, 20.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                    LayoutBuilder.addText(activity, Helpers.concat("Пробег ", JsonUtils.getString("odometer", vehicle), " км"), linearLayout, 0.0f, 0, 0, 60);
                    LayoutBuilder.addSpace(linearLayout, activity, 18);
                    activity.addButton("Записать выполненную работу", linearLayout, true, true, new ActivityTask2(activity, vehicleId));
                    LayoutBuilder.addText(activity, "Регламенты ТО", linearLayout, 17.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                    LayoutBuilder.addText(activity, "Интервалы задаёт владелец. Запись работы обновляет отчёт ТО.", linearLayout, 12.0f, 0, 0, 56);
                    BigDecimal parsedOdometer = DecimalParser.parseOrNull(JsonUtils.getString("odometer", vehicle));
                    // A missing or unreadable odometer counts as zero kilometres in every distance
                    // calculation below.
                    BigDecimal odometer = parsedOdometer == null ? BigDecimal.ZERO : parsedOdometer;
                    Iterable rules = JsonUtils.getList("items", JsonUtils.getObject("maintenance_rules", (JSONObject) responses.get(0)));
                    ArrayList ruleStates = new ArrayList<>(CollectionOps.sizeOrDefault(rules));
                    // Each rule yields up to two measures, one by distance and one by days, and
                    // these give its text, severity and urgency.
                    for (JSONObject rule : (Iterable<JSONObject>) rules) {
                        ZoneId zoneId = activity.timeZone();
                        Instant now = Instant.now();
                        // Each measure holds (remaining, interval, warning threshold)
                        ArrayList measures = new ArrayList<>();
                        ArrayList parts = new ArrayList<>();
                        BigDecimal intervalKm = DecimalParser.parseOrNull(JsonUtils.getString("interval_km", rule));
                        if (intervalKm != null) {
                            // An interval of zero or less is treated as no distance interval, so
                            // the rule gets no distance measure.
                            if (intervalKm.compareTo(BigDecimal.ZERO) <= 0) {
                                intervalKm = null;
                            }
                            if (intervalKm != null) {
                                BigDecimal lastKm = DecimalParser.parseOrNull(JsonUtils.getString("last_km", rule));
                                if (lastKm == null) {
                                    lastKm = BigDecimal.ZERO;
                                }
                                // The due point is the last service kilometre plus the interval;
                                // for example, last 10000 with interval 15000 at odometer 24200
                                // leaves 800 km.
                                BigDecimal dueKm = lastKm.add(intervalKm);
                                BigDecimal remainingKm = dueKm.subtract(odometer);
                                String part;
                                if (remainingKm.compareTo(BigDecimal.ZERO) < 0) {
                                    BigDecimal overdueKm = remainingKm.abs();
                                    BigDecimal overdueShown;
                                    if (overdueKm.signum() == 0) {
                                        overdueShown = new BigDecimal(BigInteger.ZERO, 0);
                                    } else {
                                        // Trailing zeros are stripped so that, for example,
                                        // 1300.00 is shown as 1300.
                                        overdueShown = overdueKm.stripTrailingZeros();
                                    }
                                    part = Helpers.concat("Просрочено на ", overdueShown.toPlainString(), " км");
                                } else {
                                    // Exactly zero remaining shows the due-now text, and a
                                    // positive value shows the distance still left.
                                    part = remainingKm.signum() == 0
                                            ? "Срок ТО наступил"
                                            : Helpers.concat("Через ",
                                            (remainingKm.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                                            : remainingKm.stripTrailingZeros()).toPlainString(), " км");
                                }
                                parts.add(part);
                                // The distance measure uses a warning threshold of 1000 km, so the
                                // 800 km example counts as due soon.
                                measures.add(new SerializableTriple(Double.valueOf(remainingKm.doubleValue()),
                                        Double.valueOf(intervalKm.doubleValue()), Double.valueOf(1000.0)));
                            }
                        }
                        int intervalDaysValue = rule.optInt("interval_days");
                        Number intervalDays = intervalDaysValue;
                        // optInt gives 0 for a missing day interval, so both missing and
                        // non-positive values mean there is no day measure.
                        if (intervalDaysValue <= 0) {
                            intervalDays = null;
                        }
                        if (intervalDays != null) {
                            int days = intervalDays.intValue();
                            Object dueResult;
                            // A missing or unreadable last_at makes the parse fail; the failure
                            // becomes a Result, which is then treated as no due date, so no day
                            // measure is added.
                            try {
                                dueResult = Instant.parse(JsonUtils.getString("last_at", rule)).atZone(zoneId).toLocalDate()
                                        .plusDays(days);
                            } catch (Throwable error) {
                                dueResult = new Result(error);
                            }
                            if (dueResult instanceof Result) {
                                dueResult = null;
                            }
                            LocalDate dueDate = (LocalDate) dueResult;
                            if (dueDate != null) {
                                // Days are counted between the local dates in the activity's time
                                // zone; for example, a 180-day interval last done 170 days ago
                                // leaves 10 days.
                                long daysLeft = ChronoUnit.DAYS.between(now.atZone(zoneId).toLocalDate(), dueDate);
                                String part;
                                if (daysLeft < 0L) {
                                    // A negative count is shown as days overdue, followed by the
                                    // due date.
                                    part = "Просрочено на " + -daysLeft + " дн. · " + dueDate;
                                } else {
                                    StringBuilder builder;
                                    if (daysLeft == 0L) {
                                        builder = new StringBuilder("Сегодня · ");
                                    } else {
                                        builder = new StringBuilder("Через ");
                                        builder.append(daysLeft);
                                        builder.append(" дн. · ");
                                    }
                                    part = builder.append(dueDate).toString();
                                }
                                parts.add(part);
                                // The day measure warns at 7 days, so the 10-day example is not
                                // yet due soon.
                                measures.add(new SerializableTriple(Double.valueOf(daysLeft), Double.valueOf(days),
                                        Double.valueOf(7.0)));
                            }
                        }
                        boolean overdue = false;
                        for (int index = 0; index < measures.size(); index++) {
                            SerializableTriple measure = (SerializableTriple) measures.get(index);
                            // Zero counts as overdue as well, so a rule due today or due at the
                            // current kilometre gets the overdue severity.
                            if (((Number) measure.first).doubleValue() <= 0.0) {
                                overdue = true;
                                break;
                            }
                        }
                        boolean dueSoon = false;
                        for (int index = 0; index < measures.size(); index++) {
                            SerializableTriple measure = (SerializableTriple) measures.get(index);
                            // Any overdue measure also passes this check, but the severity below
                            // checks overdue first.
                            if (((Number) measure.first).doubleValue() <= ((Number) measure.third).doubleValue()) {
                                dueSoon = true;
                                break;
                            }
                        }
                        // With both measures, the distance text comes before the day text.
                        String summary = CollectionOps.joinToString(parts, " · ", null, null, null, 62);
                        // A rule with no usable interval gets placeholder text, severity 2 and
                        // infinite urgency, because it has no measures.
                        if (summary.length() == 0) {
                            summary = "Интервал не задан";
                        }
                        // Severity 0 means overdue, 1 due soon and 2 fine; it picks the card's
                        // text colour further down.
                        int severity = overdue ? 0 : dueSoon ? 1 : 2;
                        Iterator iterator = measures.iterator();
                        Double minRatio;
                        if (!iterator.hasNext()) {
                            minRatio = null;
                        } else {
                            SerializableTriple measure = (SerializableTriple) iterator.next();
                            // Each interval is positive at this point, so the ratio is defined;
                            // for the examples, 800/15000 ≈ 0.053 and 10/180 ≈ 0.056, so the
                            // urgency is 0.053.
                            double ratio = ((Number) measure.first).doubleValue() / ((Number) measure.second).doubleValue();
                            while (iterator.hasNext()) {
                                SerializableTriple nextMeasure = (SerializableTriple) iterator.next();
                                ratio = Math.min(ratio, ((Number) nextMeasure.first).doubleValue() / ((Number) nextMeasure.second).doubleValue());
                            }
                            minRatio = ratio;
                        }
                        double urgency = minRatio != null ? minRatio.doubleValue() : Double.POSITIVE_INFINITY;
                        ServiceDue ruleState = new ServiceDue(summary, severity, urgency);
                        ruleStates.add(new Pair2(rule, ruleState));
                    }
                    ActionHandler[] selectors = {new SwitchFunction(7), new SwitchFunction(8)};
                    // The rule states are ordered by a comparator that compares the two selector
                    // results in turn.
                    List sortedRules = CollectionOps.sortedWith(ruleStates, new SelectorComparator(selectors));
                    for (Pair2 pair2 : (List<Pair2>) sortedRules) {
                        JSONObject rule = (JSONObject) pair2.first;
                        ServiceDue ruleState = (ServiceDue) pair2.second;
                        // Each rule gets its own card showing the title, due text, last work and a
                        // button to record the work.
                        LinearLayout card = LayoutBuilder.addCard(activity, linearLayout, ThemeColors.COLOR_BACKGROUND_ALT, 16, 8);
                        LayoutBuilder.addText(activity, JsonUtils.getString("title", rule), card, 15.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                        LayoutBuilder.addSpace(card, activity, 8);
                        String stateText = ruleState.text;
                        int stateSeverity = ruleState.priority;
                        // Red, gold or green text follows the severity 0, 1 or 2.
                        LayoutBuilder.addText(activity, stateText, card, 13.0f,
                                stateSeverity == 0 ? ThemeColors.COLOR_ERROR : stateSeverity == 1 ? ThemeColors.COLOR_ACCENT_GOLD : ThemeColors.COLOR_SUCCESS, 0, 48);
                        LayoutBuilder.addText(activity, "Последняя работа: " + ListBuilder.formatDateTime(activity, JsonUtils.getString("last_at", rule))
                                + " · " + JsonUtils.getString("last_km", rule) + " км", card, 11.0f, 0, 0, 56);
                        MainActivity.addButton$default(activity, "Работа выполнена", card, false, new ShiftExpenseTask(rule, vehicleId, activity, 1), 4);
                        LayoutBuilder.addSpace(linearLayout, activity, 12);
                    }
                    // The empty text is shown only when the rule list in the response is empty.
                    if (sortedRules.isEmpty()) {
                        LayoutBuilder.addText(activity, "Регламенты пока не заданы владельцем", linearLayout, 0.0f, 0, 0, 60);
                    }
                    LayoutBuilder.addSpace(linearLayout, activity, 18);
                    LayoutBuilder.addText(activity, "Открытые заявки", linearLayout, 17.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                    JSONObject requestsResponse = (JSONObject) responses.get(1);
                    Iterable requests = JsonUtils.getList("items", requestsResponse);
                    ArrayList openRequests = new ArrayList<>();
                    for (Object item : requests) {
                        JSONObject request = (JSONObject) item;
                        // Only requests with status pending or in_progress are listed; any other
                        // status is skipped.
                        if (ListUtil.setOf(new String[]{"pending", "in_progress"}).contains(JsonUtils.getString("status", request))) {
                            openRequests.add(item);
                        }
                    }
                    int size = openRequests.size();
                    int index = 0;
                    while (index < size) {
                        Object item = openRequests.get(index);
                        index++;
                        JSONObject request = (JSONObject) item;
                        String title = JsonUtils.getString("title", request);
                        String description = JsonUtils.getString("description", request);
                        // Each open request becomes a menu item showing its translated status, and
                        // its task receives the request and the vehicle.
                        LayoutBuilder.addMenuItem(activity, title, description, null, ServiceLabels.translateLabel(JsonUtils.getString("status", request)), 0, R.drawable.ic_wrench,
                                linearLayout, null, 0, new ActivityTask(activity, request, vehicle, 2), 916);
                    }
                    if (openRequests.isEmpty()) {
                        LayoutBuilder.addText(activity, "Открытых заявок нет", linearLayout, 0.0f, 0, 0, 60);
                    }
                    LayoutBuilder.addSpace(linearLayout, activity, 18);
                    LayoutBuilder.addText(activity, "Сообщения водителей", linearLayout, 17.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                    // The path is built from the vehicle id, and the third response is passed
                    // along with it.
                    String problemsPath = Helpers.concat("vehicles/", vehicleId, "/problems");
                    JSONObject problemsResponse = (JSONObject) responses.get(2);
                    ResponseRenderer responseRenderer = new ResponseRenderer(activity, 1);
                    VehicleListUi.a(activity, problemsPath, EmptyMap.INSTANCE, problemsResponse, linearLayout,
                            "Сообщений пока нет", responseRenderer);
                    LayoutBuilder.addSpace(linearLayout, activity, 18);
                    LayoutBuilder.addText(activity, "История выполненных работ", linearLayout, 17.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                    // The query narrows the maintenance records to this vehicle id.
                    Map query = Collections.singletonMap("vehicle_id", vehicleId);
                    VehicleListUi.a(activity, "maintenance/records", query, (JSONObject) responses.get(3), linearLayout,
                            "Выполненные работы пока не записаны", new ResponseRenderer(activity, 2));
                    return UnitValue.INSTANCE;
                }
                default: {
                    SearchField searchField = (SearchField) this.secondary;
                    LinearLayout linearLayout = (LinearLayout) this.tertiary;
                    MainActivity activity = (MainActivity) this.primary;
                    List items = (List) arg;
                    // A single limit holder, starting at 50, is shared by the text watcher and the
                    // direct call below, so both use the same limit value.
                    IntHolder limit = new IntHolder();
                    limit.value = 50;
                    // The watcher and the direct call receive the same field, layout, activity and
                    // item list.
                    searchField.addTextChangedListener(new FilterWatcher(limit, searchField, linearLayout, activity, items));
                    VehicleListUi.d(limit, searchField, linearLayout, activity, items);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown without wrapping, so callers see the original exception
            // type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and has no effect at runtime, so any throwable passes
        // through; the RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
