/*
 * Builds one of two list screens, or sends a push-device registration, depending on kind. Kind 0
 * shows a month's list with a load-more button. Kind 1 builds a category list with optional tabs
 * and a mark-all button. Each list shares one cursor holder, one set and one card layout among its
 * listeners and initial load, so all of them append to the same card and advance the same cursor.
 * Any other kind posts the device's push settings and returns the response.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.UUID;

import org.json.JSONObject;

public final class NotificationsScreenTask implements Callable2 {
    /**
     * 0 is the month list, 1 is the category list, and any other value is the device registration.
     */
    public final int kind;
    public final MainActivity activity;
    public final Object payload;
    /**
     * In kind 0 it picks the header text and is passed on to the listeners. In registration it
     * becomes enable_push.
     */
    public final boolean enabled;

    public NotificationsScreenTask(MainActivity mainActivity, boolean enabled, YearMonth yearMonth) {
        this.kind = 0;
        this.activity = mainActivity;
        this.enabled = enabled;
        this.payload = yearMonth;
    }

    public NotificationsScreenTask(MainActivity mainActivity, Object payload, boolean enabled, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.payload = payload;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        // Stays null unless the registration request is actually sent.
        JSONObject result = null;
        switch (this.kind) {
            case 0: {
                YearMonth yearMonth = (YearMonth) this.payload;
                // When enabled, the header reads "За текущий месяц" (for the current month).
                // Otherwise it reads "Период: " plus the formatted month. The same disclaimer
                // sentence is appended in both cases.
                String str = (this.enabled ? "За текущий месяц" : "Период: ".concat(ShiftUtils.formatMonth(yearMonth)))
                        .concat(" · автоматические отметки не означают подтверждённое нарушение. Отклонённые чеки не учитываются.");
                LayoutBuilder.addText(this.activity, str, null, 12.0f, 0, 0, 58);
                LayoutBuilder.addSpace(this.activity.content(), this.activity, 16);
                LinearLayout linearLayout = LayoutBuilder.addCard(this.activity, null, null, 0, 15);
                // The cursor starts empty and is shared by the load-more listener and the first
                // load.
                CursorHolder cursorHolder = new CursorHolder();
                cursorHolder.value = "";
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                ActionButton actionButton = MainActivity.addButton$default(this.activity, "Загрузить ещё", null, false, new RankTask(1), 14);
                // The listener gets the same card, holder and set as the first load, so further
                // pages land in the same card.
                actionButton.setOnClickListener(new MonthPickerClickListener(this.activity, yearMonth, cursorHolder, linearLayout, linkedHashSet, this.enabled, actionButton));
                // The first page is started through runAsync with ReviewAction and
                // ReceiptListHandler, both built on the shared holder and card.
                this.activity.runAsync(new ReviewAction(this.activity, yearMonth, false, cursorHolder, 0), new ReceiptListHandler(false, linearLayout, linkedHashSet, this.activity, this.enabled, cursorHolder, actionButton));
                return UnitValue.INSTANCE;
            }
            case 1: {
                ExpenseCategory expenseCategory = (ExpenseCategory) this.payload;
                LinearLayout linearLayout = LayoutBuilder.addCard(this.activity, null, null, 0, 15);
                ActionButton loadMoreButton = MainActivity.addButton$default(this.activity, "Загрузить ещё", null, false, new RankTask(1), 14);
                // The load-more button stays hidden until the list code shows it.
                loadMoreButton.setVisibility(View.GONE);
                ArrayList arrayList = new ArrayList();
                ActionButton markAllButton;
                // Only the notifications category gets a mark-all button, placed inside the card.
                if (expenseCategory == ExpenseCategory.NOTIFICATIONS) {
                    markAllButton = MainActivity.addButton$default(this.activity, "Отметить все прочитанными", linearLayout, false, new RankTask(1), 4);
                } else {
                    markAllButton = null;
                }
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                CursorHolder cursorHolder = new CursorHolder();
                cursorHolder.value = "";
                BooleanHolder booleanHolder = new BooleanHolder();
                CursorHolder filterHolder = new CursorHolder();
                filterHolder.value = EmptyMap.INSTANCE;
                LinearLayout tabRow = null;
                // Only the tasks category gets the tab row. For every other category both tab
                // buttons are null, listOfNonNull returns an empty list, and the sizing loop does
                // nothing.
                if (expenseCategory == ExpenseCategory.TASKS) {
                    tabRow = LayoutBuilder.addRow(linearLayout, this.activity, 42);
                    tabRow.setBackground(LayoutBuilder.roundedBackground(this.activity, ThemeColors.COLOR_BACKGROUND_ALT, 12, null));
                }
                ActionButton activeButton = tabRow != null ? MainActivity.addButton$default(this.activity, "Активные", tabRow, false, new RankTask(1), 12) : null;
                ActionButton doneButton = tabRow != null ? MainActivity.addButton$default(this.activity, "Готово", tabRow, false, new RankTask(1), 12) : null;
                ArrayList tabButtons = ArrayUtils.listOfNonNull(new Button[]{activeButton, doneButton});
                for (int index = 0; index < tabButtons.size(); index++) {
                    Button button = (Button) tabButtons.get(index);
                    // Zero width with weight 1 splits the row evenly between the two tabs.
                    button.setLayoutParams(new LinearLayout.LayoutParams(0, this.activity.dp(42), 1.0f));
                    button.setTextSize(13.0f);
                }
                if (tabRow != null) {
                    LayoutBuilder.addSpace(linearLayout, this.activity, 18);
                }
                LinearLayout listLayout = LayoutBuilder.addCard(this.activity, linearLayout, null, 0, 14);
                if (activeButton != null) {
                    // Both tab listeners share all list state, and their final argument (0 for
                    // active, 1 for done) tells them apart.
                    activeButton.setOnClickListener(new ShiftCardClickListener(this.activity, booleanHolder, cursorHolder, arrayList, linkedHashSet, listLayout, loadMoreButton, activeButton, doneButton, expenseCategory, this.enabled, filterHolder, markAllButton, 0));
                }
                if (doneButton != null) {
                    doneButton.setOnClickListener(new ShiftCardClickListener(this.activity, booleanHolder, cursorHolder, arrayList, linkedHashSet, listLayout, loadMoreButton, activeButton, doneButton, expenseCategory, this.enabled, filterHolder, markAllButton, 1));
                }
                // The load-more listener uses the other constructor but the same shared holders,
                // list and set.
                ShiftCardClickListener shiftCardClickListener = new ShiftCardClickListener(this.activity, expenseCategory, booleanHolder, this.enabled, cursorHolder, filterHolder, arrayList, linkedHashSet, listLayout, loadMoreButton, markAllButton, activeButton, doneButton);
                loadMoreButton.setOnClickListener(shiftCardClickListener);
                if (markAllButton != null) {
                    ShiftCardSelectAllListener shiftCardSelectAllListener = new ShiftCardSelectAllListener(arrayList, this.activity, listLayout, activeButton, booleanHolder, doneButton, markAllButton, expenseCategory, this.enabled, loadMoreButton, cursorHolder);
                    this.activity.bindClick(markAllButton, true, shiftCardSelectAllListener);
                }
                // Loads the first page with the final flag false.
                ListBuilder.loadPage(booleanHolder, cursorHolder, filterHolder, expenseCategory, loadMoreButton, markAllButton, activeButton, doneButton, listLayout, this.activity, arrayList, linkedHashSet, this.enabled, false);
                return UnitValue.INSTANCE;
            }
            default: {
                String value = (String) this.payload;
                ApiClient api = this.activity.api();
                Pair2 platform = new Pair2("platform", "android");
                Pair2 token = new Pair2("value", value);
                // The installation id lives in the push preferences file and is reused once saved.
                String string = this.activity.getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).getString("installation", null);
                if (string == null) {
                    // First registration: create and persist an installation id
                    string = UUID.randomUUID().toString();
                    // commit writes synchronously and returns false on failure. The failure is
                    // reported, and null is returned without any request.
                    if (!this.activity.getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).edit().putString("installation", string).commit()) {
                        Logger2.report(0, "validation", "Не удалось сохранить настройки уведомлений");
                        return result;
                    }
                }
                Pair2[] pairs = new Pair2[]{platform, token, new Pair2("installation_id", string), new Pair2("enable_push", Boolean.valueOf(this.enabled))};
                // Posts platform, token, installation id and the push flag to "devices", and
                // returns the parsed reply.
                result = api.sendJson("devices", JsonUtils.jsonOf(pairs), "POST");
                return result;
            }
        }
    }
}
