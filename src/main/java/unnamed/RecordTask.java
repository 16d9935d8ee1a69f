package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * Kind 0 builds the success screen and kind 1 submits the payload. Any other kind opens a new
 * screen that renders the kind 0 view with the same spec and payload.
 */
public final class RecordTask implements Callable2 {
    public final int kind;
    public final MainActivity activity;
    public final Action spec;
    public final JSONObject payload;

    public RecordTask(MainActivity activity, Action spec, JSONObject payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.spec = spec;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        JSONObject jSONObject = this.payload;
        Action submissionSpec = this.spec;
        switch (this.kind) {
            case 0: {
                LayoutBuilder.addText(mainActivity, "\u2713", null, 48.0f, ThemeColors.COLOR_SUCCESS, 700, 2);
                LayoutBuilder.addSpace(mainActivity.content(), mainActivity, 20);
                String recordKind = submissionSpec.schema;
                String message;
                // A record kind that is not listed falls back to a generic confirmation text.
                switch (recordKind) {
                    case "ServiceRecord":
                        message = "Работа записана";
                        break;
                    case "OpenShift":
                        message = "Смена открыта";
                        break;
                    case "CloseShift":
                        message = "Смена завершена";
                        break;
                    case "Expense":
                        message = "Чек отправлен на проверку";
                        break;
                    default:
                        message = "Заявка отправлена";
                        break;
                }
                LayoutBuilder.addText(mainActivity, message, null, 22.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 2);
                LayoutBuilder.addSpace(mainActivity.content(), mainActivity, 24);
                LinearLayout layout = LayoutBuilder.addCard(mainActivity, null, ThemeColors.COLOR_CARD, 20, 9);
                // This array sets the display order. Fields missing or empty in the payload are
                // skipped, so no blank rows appear.
                Pair2[] fields = new Pair2[]{
                        new Pair2("opened_at", "Время начала"),
                        new Pair2("closed_at", "Время окончания"),
                        new Pair2("start_km", "Пробег начало"),
                        new Pair2("end_km", "Пробег конец"),
                        new Pair2("amount", "Сумма"),
                        new Pair2("kind", "Тип работ"),
                        new Pair2("odometer", "Пробег"),
                        new Pair2("completed_at", "Дата работы")
                };
                for (Pair2 field : (List<Pair2>) CollectionHelpersKt.listOf(fields)) {
                    String key = (String) field.first;
                    String label = (String) field.second;
                    String value = JsonUtils.getString(key, jSONObject);
                    if (value.length() > 0) {
                        String display;
                        // Keys ending in _at are formatted as timestamps. Every other key is shown
                        // by its label (a number has none and stays as it is) plus a unit suffix.
                        if (key.endsWith("_at")) {
                            display = ListBuilder.formatDateTime(mainActivity, value);
                        } else {
                            // Only keys listed in NumberFormatter.ALLOWED_KEYS are normalized before
                            // formatting. Other keys are formatted as received.
                            if (NumberFormatter.ALLOWED_KEYS.contains(key)) {
                                value = NumberFormatter.normalizeNumber(value);
                            }
                            String formatted = ServiceLabels.translateLabel(value);
                            String suffix;
                            switch (key) {
                                case "amount":
                                    suffix = " BYN";
                                    break;
                                case "start_km":
                                case "end_km":
                                    suffix = " км";
                                    break;
                                default:
                                    suffix = "";
                                    break;
                            }
                            display = formatted.concat(suffix);
                        }
                        LayoutBuilder.addField(mainActivity, label, display, layout);
                    }
                }
                // Only shift open and close records get the note that the mileage will be checked
                // against the photo.
                if (ListUtil.setOf(new String[]{"OpenShift", "CloseShift"}).contains(recordKind)) {
                    LayoutBuilder.addSpace(mainActivity.content(), mainActivity, 12);
                    LayoutBuilder.addText(mainActivity, "Пробег сохранён. Проверяющий сверит его с фото.", null, 13.0f, 0, 0, 26);
                }
                LayoutBuilder.addSpace(mainActivity.content(), mainActivity, 24);
                // An OpenShift record leads on to further work, so its button text differs from
                // that of the other kinds.
                MainActivity.addButton$default(mainActivity, recordKind.equals("OpenShift") ? "Продолжить" : "Готово", null, true, new ScreenTask(mainActivity, 13), 10);
                return UnitValue.INSTANCE;
            }
            case 1:
                // The API result is returned unchanged to the caller, with the files taken from
                // the spec.
                return mainActivity.api().sendJson(submissionSpec.path, jSONObject, submissionSpec.method);
            default: {
                // These calls throw NullPointerException if any reference is null, before any
                // screen is shown.
                mainActivity.getClass();
                submissionSpec.getClass();
                jSONObject.getClass();
                mainActivity.renderScreen("", false, new RecordTask(mainActivity, submissionSpec, jSONObject, 0));
                return UnitValue.INSTANCE;
            }
        }
    }
}
