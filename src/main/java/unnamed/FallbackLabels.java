package unnamed;

import java.util.Map;

/**
 * Labels for values ServiceLabels' own table does not hold: units, payment and maintenance
 * states, and the choices of the record forms (document and report kinds, report formats, task
 * categories).
 */
public final class FallbackLabels {
    public static final Map LABELS = CapacityCalc.mapOf(
            new Pair2("l", "л"),
            new Pair2("kWh", "кВт·ч"),
            new Pair2("registered", "Ожидает оплаты"),
            new Pair2("failed", "Оплата не прошла"),
            new Pair2("unknown", "Статус неизвестен"),
            new Pair2("overdue", "Просрочено"),
            new Pair2("warning", "Скоро срок"),
            new Pair2("insurance", "Страховка"),
            new Pair2("inspection", "Техосмотр"),
            new Pair2("license", "Лицензия"),
            new Pair2("contract", "Договор"),
            new Pair2("shifts", "Смены"),
            new Pair2("expenses", "Расходы"),
            new Pair2("vehicles", "Автомобили"),
            new Pair2("drivers", "Водители"),
            new Pair2("xlsx", "Excel"),
            new Pair2("csv", "CSV"),
            new Pair2("pdf", "PDF"));

    private FallbackLabels() {
    }
}
