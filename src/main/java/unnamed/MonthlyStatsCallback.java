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
        MainActivity activity = this.activity;
        Result result = (Result) input;
        UnitValue unit = UnitValue.INSTANCE;
        if (!ShiftUtils.checkAccess(activity, this.dataSource, this.periodKey)) {
            return unit;
        }
        ActionButton firstCallback = this.firstCallback;
        YearMonth selectedMonth = this.selectedMonth;
        YearMonth currentMonth = this.currentMonth;
        ActionButton secondCallback = this.secondCallback;
        YearMonth previousMonth = this.previousMonth;
        ActionButton thirdCallback = this.thirdCallback;
        ShiftUtils.setupButtons(firstCallback, activity, selectedMonth, currentMonth, secondCallback, previousMonth, thirdCallback);
        Object value = result.value;
        if (!(value instanceof ErrorResult)) {
            JSONObject json = (JSONObject) value;
            LinearLayout container = this.container;
            container.removeAllViews();
            this.errorView.setVisibility(8);
            Pair2[] pairs = new Pair2[4];
            String shiftCount = LayoutBuilder.readField("shift_count", json);
            pairs[0] = new Pair2("Смен за месяц", shiftCount);
            String hours = LayoutBuilder.readField("hours", json);
            pairs[1] = new Pair2("Часов на линии", hours);
            String mileage = LayoutBuilder.readField("mileage", json);
            pairs[2] = new Pair2("Пробег, км", mileage);
            String income = LayoutBuilder.readField("income", json);
            pairs[3] = new Pair2("Заработано, BYN", income);
            List list = CollectionHelpersKt.listOf(pairs);
            LayoutBuilder.addPairs(activity, list, container);

            if (json.optBoolean("income_provisional")) {
                LayoutBuilder.addText(activity, "Результат предварительный — ожидается расчёт смен", container, 12.0f, 0, 0, 56);
            }

            LinearLayout card = LayoutBuilder.addCard(activity, container, ThemeColors.COLOR_BACKGROUND_ALT, 16, 8);
            LayoutBuilder.addText(activity, "", card, 13.0f, ThemeColors.COLOR_TEXT_SECONDARY, 700, 32);
            LayoutBuilder.addSpace(card, activity, 12);
            
            String violationText;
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
            int color = (json.optInt("violations") == 0) ? ThemeColors.COLOR_SUCCESS : ThemeColors.COLOR_ERROR;
            LayoutBuilder.addText(activity, violationText, card, 13.0f, color, 600, 32);

            if (json.has("violations")) {
                LayoutBuilder.addSpace(card, activity, 12);
                boolean isCurrentMonth = selectedMonth.equals(previousMonth);
                String prefix = isCurrentMonth ? "За текущий месяц" : ("Период: ".concat(ShiftUtils.formatMonth(selectedMonth)));
                String fullText = prefix.concat(". Автоматическая отметка не означает подтверждённое нарушение.");
                LayoutBuilder.addText(activity, fullText, card, 11.0f, 0, 0, 56);
                LayoutBuilder.addSpace(card, activity, 12);
                String buttonText = "";
                MainActivity.addButton$default(activity, buttonText, card, false, new MonthClickHandler(activity, selectedMonth, 1), 12);
            }
        }

        Throwable error = Result.exceptionOrNull(value);
        if (error != null) {
            LinearLayout container = this.container;
            container.removeAllViews();
            LayoutBuilder.addText(activity, "Не удалось загрузить показатели за выбранный месяц.", container, 12.0f, 0, 0, 56);
            this.errorView.setVisibility(0);
            activity.showError(error);
        }
        return unit;
    }
}
