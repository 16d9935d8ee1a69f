package unnamed;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

public abstract class ItemTitleHelper {
    public static final void openItemByType(ExpenseCategory type, MainActivity activity, JSONObject item) {
        String title;
        // Chooses by ordinal, so reordering ExpenseCategory changes the title; every ordinal except 4,
        // 5 and 6 falls back to "Смена".
        switch (type.ordinal()) {
            case 4: {
                title = "Документ";
                break;
            }
            case 5: {
                title = "Заявка";
                break;
            }
            case 6: {
                title = "Задача";
                break;
            }
            default: {
                title = "Смена";
            }
        }
        MainActivity.showScreen(activity, title, new RequestLoadTask(activity, type, item, 1));
    }
}
