/*
 * Handles the result of loading one month's shift statistics and rebuilds the stats panel from it.
 * It first checks access for the activity, data source and period key and returns early if that
 * fails. Otherwise it refreshes the month navigation buttons. A successful JSON payload becomes
 * four labelled rows, an optional provisional note, and a card about receipt deviations. A failure
 * clears the container, shows an error message and the error view, and passes the throwable to the
 * activity.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.time.YearMonth;
import java.util.List;

import org.json.JSONObject;

public final class MonthlyStatsCallback implements ActionHandler {
    public final MainActivity activity;
    public final Tenant dataSource;
    public final String periodKey;
    public final ActionButton firstCallback;
    public final YearMonth selectedMonth;
    public final YearMonth currentMonth;
    public final ActionButton secondCallback;
    public final YearMonth previousMonth;
    public final ActionButton thirdCallback;
    public final LinearLayout container;
    public final ActionButton errorView;

    public MonthlyStatsCallback(MainActivity activity, Tenant dataSource, String periodKey,
                                ActionButton firstCallback, YearMonth selectedMonth, YearMonth currentMonth,
                                ActionButton secondCallback, YearMonth previousMonth,
                                ActionButton thirdCallback, LinearLayout container, ActionButton errorView) {
        this.activity = activity;
        this.dataSource = dataSource;
        this.periodKey = periodKey;
        this.firstCallback = firstCallback;
        this.selectedMonth = selectedMonth;
        this.currentMonth = currentMonth;
        this.secondCallback = secondCallback;
        this.previousMonth = previousMonth;
        this.thirdCallback = thirdCallback;
        this.container = container;
        this.errorView = errorView;
    }

    @Override
    public final Object invoke(Object input) {
        Result result = (Result) input;
        // A failed check returns before any view is changed, so the panel keeps its previous
        // content.
        if (!ShiftUtils.checkAccess(this.activity, this.dataSource, this.periodKey)) {
            return UnitValue.INSTANCE;
        }
        ShiftUtils.setupButtons(this.firstCallback, this.activity, this.selectedMonth, this.currentMonth, this.secondCallback, this.previousMonth, this.thirdCallback);
        Object value = result.value;
        // A value that is not an ErrorResult is taken as the success payload and cast to
        // JSONObject.
        if (!(value instanceof ErrorResult)) {
            JSONObject json = (JSONObject) value;
            // Clears earlier content and hides the error view, so a success after a failure leaves
            // no stale rows or error state.
            this.container.removeAllViews();
            this.errorView.setVisibility(View.GONE);
            Pair2[] pairs = new Pair2[4];
            // The four rows are shift count, hours on line, mileage in km and income in BYN, each
            // read from the JSON by readField.
            String shiftCount = LayoutBuilder.readField("shift_count", json);
            pairs[0] = new Pair2("Смен за месяц", shiftCount);
            String hours = LayoutBuilder.readField("hours", json);
            pairs[1] = new Pair2("Часов на линии", hours);
            String mileage = LayoutBuilder.readField("mileage", json);
            pairs[2] = new Pair2("Пробег, км", mileage);
            String income = LayoutBuilder.readField("income", json);
            pairs[3] = new Pair2("Заработано, BYN", income);
            List list = CollectionHelpersKt.listOf(pairs);
            LayoutBuilder.addPairs(this.activity, list, this.container);

            // optBoolean gives false for a missing key, so the provisional note appears only when
            // the payload sets it true.
            if (json.optBoolean("income_provisional")) {
                LayoutBuilder.addText(this.activity, "Результат предварительный — ожидается расчёт смен", this.container, 12.0f, 0, 0, 56);
            }

            LinearLayout card = LayoutBuilder.addCard(this.activity, this.container, ThemeColors.COLOR_BACKGROUND_ALT, 16, 8);
            LayoutBuilder.addText(this.activity, "", card, 13.0f, ThemeColors.COLOR_TEXT_SECONDARY, 700, 32);
            LayoutBuilder.addSpace(card, this.activity, 12);
            
            String violationText;
            // There are three cases. A missing violations key gives the no-car-assigned message,
            // zero gives the no-deviations message, and any other count is appended as text.
            if (!json.has("violations")) {
                violationText = "Статистика появится после назначения автомобиля";
            } else {
                int violations = json.optInt("violations");
                if (violations == 0) {
                    violationText = "Отклонений по чекам нет";
                } else {
                    violationText = "Отклонений по чекам: ".concat(JsonUtils.getString("violations", json));
                }
            }
            // optInt gives 0 for a missing key, so the no-car message is also drawn in the success
            // colour.
            int color = (json.optInt("violations") == 0) ? ThemeColors.COLOR_SUCCESS : ThemeColors.COLOR_ERROR;
            LayoutBuilder.addText(this.activity, violationText, card, 13.0f, color, 600, 32);

            // The period note and the details button are added only when a violations key exists.
            if (json.has("violations")) {
                LayoutBuilder.addSpace(card, this.activity, 12);
                // The current-month wording is used when selectedMonth equals previousMonth.
                // Otherwise the prefix names the selected month through formatMonth.
                boolean isCurrentMonth = this.selectedMonth.equals(this.previousMonth);
                String prefix = isCurrentMonth ? "За текущий месяц" : ("Период: ".concat(ShiftUtils.formatMonth(this.selectedMonth)));
                String fullText = prefix.concat(". Автоматическая отметка не означает подтверждённое нарушение.");
                LayoutBuilder.addText(this.activity, fullText, card, 11.0f, 0, 0, 56);
                LayoutBuilder.addSpace(card, this.activity, 12);
                String buttonText = "";
                // The button's handler is bound to the selected month.
                MainActivity.addButton$default(this.activity, buttonText, card, false, new MonthClickHandler(this.activity, this.selectedMonth, 1), 12);
            }
        }

        // A non-null throwable replaces whatever the container holds with the error message, makes
        // the error view visible and passes the error to the activity.
        Throwable error = Result.exceptionOrNull(value);
        if (error != null) {
            this.container.removeAllViews();
            LayoutBuilder.addText(this.activity, "Не удалось загрузить показатели за выбранный месяц.", this.container, 12.0f, 0, 0, 56);
            this.errorView.setVisibility(View.VISIBLE);
            this.activity.showError(error);
        }
        return UnitValue.INSTANCE;
    }
}
