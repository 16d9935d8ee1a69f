package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.time.YearMonth;

/**
 * The profile screen and its month. Kind 4 builds the screen: name and role, for a driver the month
 * switcher and the month's statistics (GET mobile/profile?month=), for the other roles the week's
 * processed counts (GET mobile/profile), and the profile menu. Kind 2 shows the
 * profile for the month again; kind 1 opens the receipts flagged in the month (kind 3 builds that
 * screen).
 */
public final class MonthClickHandler implements Callable2 {
    public final MainActivity activity;
    public final YearMonth month;
    public final int kind;

    public MonthClickHandler(MainActivity activity, YearMonth month, int kind) {
        this.activity = activity;
        this.month = month;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                this.activity.openScreen(new MonthClickHandler(this.activity, this.month, 3));
                break;
            case 2:
                MonthPicker.showMonth(this.activity, this.month);
                break;
            case 3: {
                boolean current = this.month.equals(YearMonth.now(this.activity.timeZone()));
                this.activity.renderScreen("Отметки по чекам", this.activity.userInfo.length() > 0,
                        new NotificationsScreenTask(this.activity, current, this.month));
                break;
            }
            default:
                buildProfile(this.activity, this.month);
                break;
        }
        return UnitValue.INSTANCE;
    }

    private static void buildProfile(MainActivity activity, YearMonth month) {
        Tenant organization = activity.api().getOrganization();
        String userId = JsonUtils.getId(activity.userInfo);
        YearMonth now = YearMonth.now(activity.timeZone());
        String name = JsonUtils.getString("name", activity.profile);
        if (name.length() == 0) {
            name = JsonUtils.getString("name", activity.userInfo);
        }
        MainActivity.addText$default(activity, name, null, 20, 2);
        Object roleLabel = RolePermissions.ROLE_LABELS.get(activity.role);
        if (roleLabel != null) {
            MainActivity.addText$default(activity, (String) roleLabel, null, 13, 10);
        }
        if (!activity.role.equals("driver")) {
            // Accountants and mechanics see what they processed this week instead of shift figures.
            LinearLayout week = activity.addCard(activity.content(), false);
            activity.runAsync(new ScreenTask(activity, 21), new SectionRenderer(activity, week, 0));
            // Their tabs have no home bell: the notifications open from here (ScreenTask 23).
            MainActivity.addButton$default(activity, ExpenseCategory.NOTIFICATIONS.title, null, false, new ScreenTask(activity, 23), 14);
            addMenu(activity);
            return;
        }
        LinearLayout switcher = activity.addCard(activity.content(), false);
        switcher.setOrientation(LinearLayout.HORIZONTAL);
        ActionButton previous = MainActivity.addButton$default(activity, "‹", switcher, false,
                new MainActivityTask2(activity, organization, userId, month.minusMonths(1L), 0), 12);
        previous.setContentDescription("Предыдущий месяц");
        ActionButton title = MainActivity.addButton$default(activity, ShiftUtils.formatMonth(month), switcher, false,
                new RankTask(1), 12);
        ActionButton next = MainActivity.addButton$default(activity, "›", switcher, false,
                new MainActivityTask2(activity, organization, userId, month.plusMonths(1L), 0), 12);
        next.setContentDescription("Следующий месяц");
        previous.setLayoutParams(new LinearLayout.LayoutParams(activity.dp(48), activity.dp(48)));
        title.setLayoutParams(new LinearLayout.LayoutParams(0, activity.dp(48), 1.0f));
        next.setLayoutParams(new LinearLayout.LayoutParams(activity.dp(48), activity.dp(48)));
        YearMonth first = YearMonth.of(1, 1);
        ShiftUtils.setupButtons(title, activity, month, first, previous, now, next);
        LinearLayout stats = activity.addCard(activity.content(), false);
        MainActivity.addText$default(activity, "Загрузка…", stats, 13, 8);
        ActionButton retry = MainActivity.addButton$default(activity, "Повторить загрузку", null, false,
                new MonthClickHandler(activity, month, 2), 14);
        // The retry button shows only after a failed load.
        retry.setVisibility(View.GONE);
        addMenu(activity);
        activity.runAsync(new TaskRunner2(month, activity, month, 0),
                new MonthlyStatsCallback(activity, organization, userId, title, month, first, previous, now, next,
                        stats, retry));
    }

    /** Personal data, settings, another company (when there are several) and sign-out. */
    private static void addMenu(MainActivity activity) {
        MainActivity.addButton$default(activity, "Личные данные", null, false, new ScreenTask(activity, 8), 14);
        MainActivity.addButton$default(activity, "Настройки", null, false, new ScreenTask(activity, 7), 14);
        if (activity.companies.size() > 1) {
            MainActivity.addButton$default(activity, "Сменить компанию", null, false, new ScreenTask(activity, 22), 14);
        }
        MainActivity.addButton$default(activity, "Выйти из аккаунта", null, false, new ScreenTask(activity, 6), 14);
    }
}
