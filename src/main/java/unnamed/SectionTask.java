package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.time.LocalDate;
import java.util.Collections;

import org.json.JSONObject;

/**
 * The sections reached from the dashboard. Kind 21 "Команда и настройки": the team with their
 * roles (GET team, loaded by kind 24), an invitation form and the settings. Kind 22
 * "Бухгалтерия": a period (this month so far) with its finance summary and receipt packages.
 * Kind 23 "Подписка": billing, subscription, invoices and payments (loaded by kind 25).
 */
public final class SectionTask implements Callable2 {
    public final MainActivity activity;
    public final int kind;

    public SectionTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 21: {
                if (activity.hasPermission("organization.manage")) {
                    Action invitation = new Action("Пригласить сотрудника", "invitations", "Invitation",
                            "name phone roles", "POST", new JSONObject());
                    MainActivity.addButton$default(activity, "Пригласить сотрудника", null, true,
                            new ActivityTaskRunnable(activity, invitation, 6), 2);
                }
                MainActivity.addButton$default(activity, "Настройки", null, false, new ScreenTask(activity, 7), 14);
                activity.runAsync(new SectionTask(activity, 24), new ActivityActionHandler(activity, 22));
                return UnitValue.INSTANCE;
            }
            case 22: {
                LocalDate today = LocalDate.now(activity.timeZone());
                SearchField from = MainActivity.addField$default(activity, "С (ГГГГ-ММ-ДД)", today.withDayOfMonth(1).toString(), null, 28);
                SearchField to = MainActivity.addField$default(activity, "По (ГГГГ-ММ-ДД)", today.toString(), null, 28);
                LinearLayout summary = MainActivity.addCard$default(activity, 3);
                MainActivity.addButton$default(activity, "Показать", null, false,
                        new SectionTask.Period(activity, from, to, summary), 14);
                ReportActions.submitPeriodReport(from, activity, to, summary);
                return UnitValue.INSTANCE;
            }
            case 23: {
                LinearLayout box = MainActivity.addCard$default(activity, 3);
                activity.runAsync(new SectionTask(activity, 25), new SectionRenderer(activity, box, 3));
                return UnitValue.INSTANCE;
            }
            case 24:
                return activity.api().getAll("team", Collections.emptyMap());
            default: {
                ApiClient api = activity.api();
                JSONObject billing = ApiClient.getWithDefaults(api, "billing", null, 6);
                JSONObject subscription = ApiClient.getWithDefaults(api, "billing/subscription", null, 6);
                return new SubscriptionInfo(billing, subscription,
                        api.getAll("billing/invoices", Collections.emptyMap()),
                        api.getAll("billing/payment-attempts", Collections.emptyMap()));
            }
        }
    }

    /** "Показать" of the accounting period. */
    public static final class Period implements Callable2 {
        public final MainActivity activity;
        public final SearchField from;
        public final SearchField to;
        public final LinearLayout summary;

        public Period(MainActivity activity, SearchField from, SearchField to, LinearLayout summary) {
            this.activity = activity;
            this.from = from;
            this.to = to;
            this.summary = summary;
        }

        @Override
        public final Object invoke() {
            ReportActions.submitPeriodReport(this.from, this.activity, this.to, this.summary);
            return UnitValue.INSTANCE;
        }
    }
}
