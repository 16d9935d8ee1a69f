package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class RequestLoadTask implements Callable2 {

    public final int mode;
    public final MainActivity activity;
    public final ExpenseCategory database;
    public final JSONObject requestObject;

    public RequestLoadTask(MainActivity activity, ExpenseCategory database, JSONObject requestObject, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.database = database;
        this.requestObject = requestObject;
    }

    public RequestLoadTask(ExpenseCategory database, MainActivity activity, JSONObject requestObject) {
        this.mode = 0;
        this.database = database;
        this.activity = activity;
        this.requestObject = requestObject;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        ExpenseCategory requests = ExpenseCategory.REQUESTS;
        java.util.Map emptyList = EmptyMap.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        JSONObject object = null;
        JSONObject requestObject = this.requestObject;
        ExpenseCategory database = this.database;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                if (database == requests) {
                    ArrayList list = activity.api().getAll(database.path, emptyList);
                    int size = list.size();
                    int index = 0;
                    Object candidate;
                    do {
                        if (index >= size) {
                            candidate = null;
                            break;
                        } else {
                            candidate = list.get(index);
                            index++;
                        }
                    } while (!JsonUtils.getId((JSONObject) candidate).equals(JsonUtils.getId(requestObject)));
                    JSONObject match = (JSONObject) candidate;
                    if (match != null) {
                        return JsonUtils.jsonOf(new Pair2("request", match));
                    }
                    Logger2.report(0, "validation", "Заявка больше не доступна.");
                    return object;
                }
                object = ApiClient.getWithDefaults(activity.api(), Helpers.concat(database.path, "/", JsonUtils.getId(requestObject)), null, 6);
                return object;
            case 1: {
                LinearLayout layout = LayoutBuilder.addCard(activity, null, null, 0, 15);
                activity.runAsync(new RequestLoadTask(database, activity, requestObject), new ItemCardBuilder(database, activity, layout, requestObject));
                return unit;
            }
            case 2:
                activity.openScreen(new RequestLoadTask(activity, database, requestObject, 3));
                return unit;
            case 3:
                ItemTitleHelper.openItemByType(database, activity, requestObject);
                return unit;
            case 4:
                activity.openScreen(new RequestLoadTask(activity, database, requestObject, 5));
                return unit;
            case 5:
                RecordViews.showRecordTitle(database, activity, requestObject);
                return unit;
            case 6: {
                LinearLayout layout = MainActivity.addCard$default(activity, 3);
                if (database == requests) {
                    activity.runAsync(new RequestLoadTask(activity, database, requestObject, 7), new RecordLayoutHandler(layout, database, activity, 0));
                } else if (database == ExpenseCategory.EVIDENCE) {
                    activity.runAsync(new ProblemTask(activity, requestObject, 7), new RecordLayoutHandler(layout, database, activity, 1));
                } else {
                    activity.runAsync(new RequestLoadTask(activity, database, requestObject, 8), new RecordLayoutHandler(database, layout, activity));
                }
                return unit;
            }
            case 7: {
                ArrayList list = activity.api().getAll(database.path, emptyList);
                int size = list.size();
                int index = 0;
                Object candidate;
                do {
                    if (index >= size) {
                        candidate = null;
                        break;
                    } else {
                        candidate = list.get(index);
                        index++;
                    }
                } while (!JsonUtils.getId((JSONObject) candidate).equals(JsonUtils.getId(requestObject)));
                JSONObject match = (JSONObject) candidate;
                if (match != null) {
                    object = match;
                } else {
                    Logger2.report(0, "validation", "Заявка больше не доступна.");
                }
                return object;
            }
            default:
                return ApiClient.getWithDefaults(activity.api(), Helpers.concat(database.path, "/", JsonUtils.getId(requestObject)), null, 6);
        }
    }
}
