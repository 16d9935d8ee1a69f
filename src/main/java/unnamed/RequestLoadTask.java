/*
 * Loads and shows a record from an ExpenseCategory, with mode choosing the step. UI modes build a
 * card or open a screen, then schedule a loading instance of this class or ProblemTask through
 * runAsync, paired with a handler that builds the view from the result. Loading modes either
 * search the category's full list for the record's id or fetch it directly by path and id. Mode 0
 * searches only for REQUESTS and wraps the match under request, while mode 7 always searches and
 * returns the match bare.
 */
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

    /**
     * Shorthand for the mode 0 loader; its database and activity arguments come in the reverse
     * order of the main constructor.
     */
    public RequestLoadTask(ExpenseCategory database, MainActivity activity, JSONObject requestObject) {
        this.mode = 0;
        this.database = database;
        this.activity = activity;
        this.requestObject = requestObject;
    }

    @Override
    public final Object invoke() {
        JSONObject object = null;
        switch (this.mode) {
            case 0:
                if (this.database == ExpenseCategory.REQUESTS) {
                    ArrayList list = this.activity.api().getAll(this.database.path, EmptyMap.INSTANCE);
                    int size = list.size();
                    int index = 0;
                    Object candidate;
                    // The bounds check runs before each read, so an empty list ends with candidate
                    // null without calling getId on a missing element; otherwise the loop stops at
                    // the first element whose id equals the record's id.
                    do {
                        if (index >= size) {
                            candidate = null;
                            break;
                        } else {
                            candidate = list.get(index);
                            index++;
                        }
                    } while (!JsonUtils.getId((JSONObject) candidate).equals(JsonUtils.getId(this.requestObject)));
                    JSONObject match = (JSONObject) candidate;
                    if (match != null) {
                        return JsonUtils.jsonOf(new Pair2("request", match));
                    }
                    // When no listed item has the record's id, a validation report is logged and
                    // null is returned.
                    Logger2.report(0, "validation", "Заявка больше не доступна.");
                    return object;
                }
                // Categories other than REQUESTS are fetched directly from <path>/<id>.
                object = ApiClient.getWithDefaults(this.activity.api(), Helpers.concat(this.database.path, "/", JsonUtils.getId(this.requestObject)), null, 6);
                return object;
            case 1: {
                LinearLayout layout = LayoutBuilder.addCard(this.activity, null, null, 0, 15);
                // The loader runs asynchronously while the new card is already on screen;
                // ItemCardBuilder is given that card to fill from the loader's result.
                this.activity.runAsync(new RequestLoadTask(this.database, this.activity, this.requestObject), new ItemCardBuilder(this.database, this.activity, layout, this.requestObject));
                return UnitValue.INSTANCE;
            }
            case 2:
                // Modes 2 and 4 do not render directly: they open a screen whose content comes
                // from a new task in mode 3 or 5.
                this.activity.openScreen(new RequestLoadTask(this.activity, this.database, this.requestObject, 3));
                return UnitValue.INSTANCE;
            case 3:
                ItemTitleHelper.openItemByType(this.database, this.activity, this.requestObject);
                return UnitValue.INSTANCE;
            case 4:
                this.activity.openScreen(new RequestLoadTask(this.activity, this.database, this.requestObject, 5));
                return UnitValue.INSTANCE;
            case 5:
                RecordViews.showRecordTitle(this.database, this.activity, this.requestObject);
                return UnitValue.INSTANCE;
            case 6: {
                LinearLayout layout = MainActivity.addCard$default(this.activity, 3);
                // The loader depends on the category: REQUESTS searches the full list in mode 7,
                // EVIDENCE uses ProblemTask, and any other category fetches by id through the
                // default branch in mode 8; each RecordLayoutHandler gets the card built just
                // above.
                if (this.database == ExpenseCategory.REQUESTS) {
                    this.activity.runAsync(new RequestLoadTask(this.activity, this.database, this.requestObject, 7), new RecordLayoutHandler(layout, this.database, this.activity, 0));
                } else if (this.database == ExpenseCategory.EVIDENCE) {
                    this.activity.runAsync(new ProblemTask(this.activity, this.requestObject, 7), new RecordLayoutHandler(layout, this.database, this.activity, 1));
                } else {
                    this.activity.runAsync(new RequestLoadTask(this.activity, this.database, this.requestObject, 8), new RecordLayoutHandler(this.database, layout, this.activity));
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                ArrayList list = this.activity.api().getAll(this.database.path, EmptyMap.INSTANCE);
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
                } while (!JsonUtils.getId((JSONObject) candidate).equals(JsonUtils.getId(this.requestObject)));
                // Unlike mode 0, the match is returned unwrapped, and a missing record again
                // yields null after the validation report.
                JSONObject match = (JSONObject) candidate;
                if (match != null) {
                    object = match;
                } else {
                    Logger2.report(0, "validation", "Заявка больше не доступна.");
                }
                return object;
            }
            default:
                return ApiClient.getWithDefaults(this.activity.api(), Helpers.concat(this.database.path, "/", JsonUtils.getId(this.requestObject)), null, 6);
        }
    }
}
