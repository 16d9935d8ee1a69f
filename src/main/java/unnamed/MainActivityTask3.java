package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONObject;

public final class MainActivityTask3 implements Callable2 {
    public final int mode;
    public final MainActivity activity;
    public final ExpenseCategory status;

    public MainActivityTask3(MainActivity activity, ExpenseCategory status, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.status = status;
    }

    // Mode 0 resets and reloads, mode 1 opens the category, any other mode builds the list screen.
    @Override
    public final Object invoke() {
        int mode = this.mode;
        ExpenseCategory status = this.status;
        MainActivity activity = this.activity;
        UnitValue unit = UnitValue.INSTANCE;
        switch (mode) {
            case 0: {
                MainActivityTask2 pending = activity.cancelCallback;
                if (pending != null) {
                    pending.invoke();
                }
                activity.cancelCallback = null;
                activity.backStack.clear();
                MainActivityTask3 reload = new MainActivityTask3(activity, status, 1);
                activity.backAction = reload;
                reload.invoke();
                return unit;
            }
            case 1: {
                activity.openSection(status);
                return unit;
            }
            default: {
                LinearLayout contentBox = MainActivity.addCard$default(activity, 3);
                SearchField searchField = MainActivity.addField$default(activity, "", null, null, 30);
                // Permission needed to add an item of this category.
                String permission;
                switch (status.ordinal()) {
                    case 1:
                    case 2: {
                        permission = "fleet.manage";
                        break;
                    }
                    case 4: {
                        permission = "expense.create";
                        break;
                    }
                    case 5: {
                        permission = "maintenance.manage";
                        break;
                    }
                    case 6: {
                        permission = "task.manage";
                        break;
                    }
                    case 7: {
                        permission = "document.manage";
                        break;
                    }
                    case 12: {
                        permission = "report.create";
                        break;
                    }
                    default: {
                        permission = "unavailable";
                        break;
                    }
                }

                if (activity.hasPermission(permission)) {
                    Action addAction = ScreenSpecFactory.buildAddAction(status, new JSONObject());
                    if (addAction != null) {
                        MainActivity.addButton$default(activity, "", null, true,
                                new ActivityTaskRunnable(activity, addAction, 6), 2);
                    }
                }

                ArrayList list = new ArrayList<>();
                LinkedHashSet set = new LinkedHashSet<>();
                CursorHolder cursorHolder = new CursorHolder();
                cursorHolder.value = "";
                LinearLayout listBox = MainActivity.addCard$default(activity, 3);
                ActionButton loadMoreButton = MainActivity.addButton$default(activity,
                        "\u0417\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0435\u0449\u0451", null, false,
                        new RankTask(1), 14);
                loadMoreButton.setOnClickListener(new ClickHandler(activity, status, cursorHolder, list, set,
                        listBox, searchField, loadMoreButton));
                MainActivity.addButton$default(activity, "", contentBox, false,
                        new ListLoadHandler(activity, status, cursorHolder, list, set, listBox, searchField, loadMoreButton), 12);
                SearchWatcher watcher = new SearchWatcher(listBox, searchField, list, activity, loadMoreButton, cursorHolder, status);
                searchField.addTextChangedListener(watcher);
                activity.runAsync(new ReviewAction(activity, status, false, cursorHolder, 3),
                        new ReviewCallback(false, list, set, activity, cursorHolder, listBox, searchField, loadMoreButton, status));
                return unit;
            }
        }
    }
}
