package unnamed;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

public abstract class ItemTitleHelper {
    public static final void openItemByType(EntityType type, MainActivity activity, JSONObject item) {
        String title;
        // Chooses by ordinal, so reordering EntityType changes the title; every ordinal except 4,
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
        MainActivity.navigateTo(activity, title, new EntityAction(activity, type, item, 1));
    }
}
