package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VehicleListUi {
    /**
     * Renders the first page now. The "load more" button's handler gets the cursor holder and the
     * set of seen cursors to fetch further pages.
     */
    public static final void a(final MainActivity mainActivity, final String str, final Map map, JSONObject page, LinearLayout linearLayout, final String title, final BinaryOperation binaryOperation) {
        page.getClass();
        final LinearLayout itemsLayout = LayoutBuilder.addCard(mainActivity, linearLayout, null, 0, 14);
        final ActionButton moreButton = MainActivity.addButton$default(mainActivity, "Загрузить ещё", linearLayout, false, new RankTask(1), 12);
        final CursorHolder cursorHolder = new CursorHolder();
        // An empty cursor means there is no further page.
        cursorHolder.value = "";
        // Holds every cursor already consumed, so a cursor the server repeats is caught rather
        // than loading the same page again.
        final LinkedHashSet linkedHashSet = new LinkedHashSet();
        // The empty-list title is shown only when the first page has no items.
        if (JsonUtils.getList("items", page).isEmpty()) {
            LayoutBuilder.addText(mainActivity, title, itemsLayout, 0.0f, 0, 0, 60);
        }
        b(linkedHashSet, mainActivity, cursorHolder, moreButton, binaryOperation, itemsLayout, page);
        moreButton.setOnClickListener(new ClickHandler(mainActivity, cursorHolder, str, map, linkedHashSet, moreButton, binaryOperation, itemsLayout));
    }

    /**
     * An empty next_cursor always renders its items and hides the button. A non-empty cursor
     * renders only the first time it is seen. On a repeat, an error is shown and the items, the
     * cursor and the button stay as they were.
     */
    public static final void b(LinkedHashSet linkedHashSet, MainActivity mainActivity, CursorHolder cursorHolder, ActionButton actionButton, BinaryOperation binaryOperation, LinearLayout linearLayout, JSONObject jSONObject) {
        String nextCursor = JsonUtils.getString("next_cursor", jSONObject);
        if (nextCursor.length() <= 0 || linkedHashSet.add(nextCursor)) {
            Iterator<JSONObject> it = JsonUtils.getList("items", jSONObject).iterator();
            while (it.hasNext()) {
                binaryOperation.apply(it.next(), linearLayout);
            }
            cursorHolder.value = nextCursor;
            actionButton.setVisibility(nextCursor.length() == 0 ? View.GONE : View.VISIBLE);
            return;
        }
        mainActivity.showError(new ValidationException(0, "cursor", "Не удалось обновить историю. Повторите позже."));
    }

    /**
     * With a null rule, the screen opens with only vehicle_id. A rule adds its id and title, and
     * sets kind to maintenance.
     */
    public static final void c(String str, MainActivity mainActivity, JSONObject jSONObject) throws JSONException {
        JSONObject subject = JsonUtils.jsonOf(new Pair2("vehicle_id", str));
        if (jSONObject != null) {
            subject.put("rule_id", JsonUtils.getString("id", jSONObject)).put("title", JsonUtils.getString("title", jSONObject)).put("kind", "maintenance");
        }
        mainActivity.openScreen(new ActivityTask(mainActivity, jSONObject, subject, 3));
    }

    /**
     * Clears and rebuilds the list on every call. Vehicles are filtered by the trimmed search text
     * and sorted, and only the first intHolder.value matches are shown.
     */
    public static final void d(IntHolder intHolder, final SearchField searchField, LinearLayout linearLayout, final MainActivity mainActivity, final List vehicles) {
        linearLayout.removeAllViews();
        final String filterText = StringUtils.trim(searchField.getText().toString()).toString();
        ArrayList matching = new ArrayList();
        for (Object obj : vehicles) {
            if (StringUtils.contains(ServiceLabels.describeItem((JSONObject) obj), filterText, true)) {
                matching.add(obj);
            }
        }
        List matchingSorted = CollectionOps.sortedWith(matching, new RecordComparator(4));
        for (Object vehicle : CollectionOps.take(intHolder.value, matchingSorted)) {
            JSONObject jSONObject = (JSONObject) vehicle;
            JSONObject health = JsonUtils.getObject("health", jSONObject);
            ArrayList itemLines = CollectionHelpersKt.arrayListOf(new String[]{Helpers.concat("Пробег ", JsonUtils.getString("odometer", jSONObject), " км")});
            if (health.optInt("service_requests") > 0) {
                itemLines.add("Открытых заявок: " + health.optInt("service_requests"));
            }
            if (health.optInt("reported_problems") > 0) {
                itemLines.add("Сообщений водителей: " + health.optInt("reported_problems"));
            }

            ArrayList problems = new ArrayList();
            for (Object obj : JsonUtils.getList("checks", health)) {
                JSONObject check = (JSONObject) obj;
                // A maintenance check counts as a problem for any status other than ok, including
                // a missing status.
                if (JsonUtils.getString("kind", check).equals("maintenance") && !JsonUtils.getString("status", check).equals("ok")) {
                    problems.add(obj);
                }
            }
            // At most two problem titles are listed per card.
            for (Object problem : CollectionOps.take(2, problems)) {
                itemLines.add(JsonUtils.getString("title", (JSONObject) problem));
            }

            // Check for maintenance_date issues (TO по дате)
            ArrayList issues = new ArrayList();
            for (Object obj : JsonUtils.getList("issues", health)) {
                JSONObject issue = (JSONObject) obj;
                if (JsonUtils.getString("kind", issue).equals("maintenance_date")) {
                    issues.add(obj);
                }
            }
            for (Object issue : issues) {
                itemLines.add("ТО по дате: " + JsonUtils.getString("days_remaining", (JSONObject) issue) + " дн.");
            }

            // The badge uses the error colour when the vehicle is not ready, or when its health
            // status is overdue even if it is ready.
            LayoutBuilder.addMenuItem(mainActivity, ServiceLabels.describeItem(jSONObject), CollectionOps.joinToString(itemLines, "\n", null, null, null, 62), null, jSONObject.optBoolean("ready") ? "Готово" : "Не готово", (JsonUtils.getString("status", health).equals("overdue") || !jSONObject.optBoolean("ready")) ? ThemeColors.COLOR_ERROR : ThemeColors.COLOR_ACCENT_GOLD, R.drawable.ic_wrench, linearLayout, null, 0, new ActionCallable(mainActivity, jSONObject, 28), 900);
        }
        // This is tested on all matches, not just the shown slice.
        if (matchingSorted.isEmpty()) {
            LayoutBuilder.addText(mainActivity, "Автомобили не найдены", linearLayout, 0.0f, 0, 0, 60);
        }
        // The button appears only when there are more matches than the current limit. Its task
        // receives the same holder, field and list to redraw with.
        if (matchingSorted.size() > intHolder.value) {
            MainActivity.addButton$default(mainActivity, "Показать ещё автомобили", linearLayout, false, new DeferredTask(intHolder, searchField, linearLayout, mainActivity, vehicles), 12);
        }
    }
}
