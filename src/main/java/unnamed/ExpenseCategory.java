package unnamed;

// The sections of the app, by the ordinals MainActivity, ScreenSpecFactory, RecordViews and
// ItemCardBuilder switch on. title is the caption shown in the bottom bar and the header,
// path is the API collection the section lists (empty where the section has none).
public enum ExpenseCategory {
    HOME("Главная", ""),
    VEHICLES("Автомобили", "vehicles"),
    DRIVERS("Водители", "drivers"),
    SHIFTS("Смены", "shifts"),
    EXPENSES("Чеки", "expenses"),
    REQUESTS("Заявки", "maintenance/requests"),
    TASKS("Задачи", "tasks"),
    DOCUMENTS("Документы", "documents"),
    SCHEDULE("График", "schedule"),
    PROFILE("Профиль", ""),
    NOTIFICATIONS("Уведомления", "notifications"),
    ACCOUNTING("Бухгалтерия", ""),
    REPORTS("Отчёты", "reports"),
    SUBSCRIPTION("Подписка", ""),
    EVIDENCE("Проверка пробега", "odometer-observations"),
    TEAM("Команда", ""),
    HISTORY("История", "");

    public final String title;
    public final String path;

    ExpenseCategory(String title, String path) {
        this.title = title;
        this.path = path;
    }
}
