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
        switch (this.kind) {
            case 21: {
                if (this.activity.hasPermission("organization.manage")) {
                    Action invitation = new Action("Пригласить сотрудника", "invitations", "Invitation",
                            "name phone roles", "POST", new JSONObject());
                    MainActivity.addButton$default(this.activity, "Пригласить сотрудника", null, true,
                            new ActivityTaskRunnable(this.activity, invitation, 6), 2);
                }
                MainActivity.addButton$default(this.activity, "Настройки", null, false, new ScreenTask(this.activity, 7), 14);
                this.activity.runAsync(new SectionTask(this.activity, 24), new ActivityActionHandler(this.activity, 22));
                return UnitValue.INSTANCE;
            }
            case 22: {
                LocalDate today = LocalDate.now(this.activity.timeZone());
                SearchField from = MainActivity.addField$default(this.activity, "С (ГГГГ-ММ-ДД)", today.withDayOfMonth(1).toString(), null, 28);
                SearchField to = MainActivity.addField$default(this.activity, "По (ГГГГ-ММ-ДД)", today.toString(), null, 28);
                LinearLayout summary = MainActivity.addCard$default(this.activity, 3);
                MainActivity.addButton$default(this.activity, "Показать", null, false,
                        new SectionTask.Period(this.activity, from, to, summary), 14);
                ReportActions.submitPeriodReport(from, this.activity, to, summary);
                return UnitValue.INSTANCE;
            }
            case 23: {
                LinearLayout box = MainActivity.addCard$default(this.activity, 3);
                this.activity.runAsync(new SectionTask(this.activity, 25), new SectionRenderer(this.activity, box, 3));
                return UnitValue.INSTANCE;
            }
            case 24:
                return this.activity.api().getAll("team", Collections.emptyMap());
            default: {
                ApiClient api = this.activity.api();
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
