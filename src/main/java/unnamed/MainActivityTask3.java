/*
 * Drives one category screen of MainActivity, choosing its work by the mode given at construction.
 * Mode 0 runs and drops any pending cancel callback, empties the back stack, stores a mode-1 task
 * as the back action and runs it. Mode 1 opens the category's section. Every other mode builds the
 * list screen. It adds a search card with a field, an add button gated by a permission, a list
 * card and a load-more button. Its handlers all receive the same cursor holder, item list and set,
 * and the first load then starts in the background.
 */
package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONObject;

public final class MainActivityTask3 implements Callable2 {
    /**
     * Picks the branch taken by invoke and stays fixed for the task's lifetime.
     */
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
        switch (this.mode) {
            case 0: {
                MainActivityTask2 pending = this.activity.cancelCallback;
                if (pending != null) {
                    pending.invoke();
                }
                // The field is cleared after the call, so this path runs a given callback at most
                // once.
                this.activity.cancelCallback = null;
                this.activity.backStack.clear();
                // The same mode-1 task is kept as the activity's back action and is also run at
                // once, so the section opens now.
                MainActivityTask3 reload = new MainActivityTask3(this.activity, this.status, 1);
                this.activity.backAction = reload;
                reload.invoke();
                return UnitValue.INSTANCE;
            }
            case 1: {
                this.activity.openSection(this.status);
                return UnitValue.INSTANCE;
            }
            default: {
                LinearLayout contentBox = MainActivity.addCard$default(this.activity, 3);
                SearchField searchField = MainActivity.addField$default(this.activity, "", null, null, 30);
                // Permission needed to add an item of this category.
                String permission;
                // Ordinals 1 and 2 share fleet.manage. Any ordinal without a case, such as 0 or 3,
                // yields "unavailable", which is passed to hasPermission like any other string.
                switch (this.status.ordinal()) {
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

                if (this.activity.hasPermission(permission)) {
                    // The add button appears only when the permission holds and buildAddAction,
                    // given an empty JSON object, returns a non-null action for this category.
                    Action addAction = ScreenSpecFactory.buildAddAction(this.status, new JSONObject());
                    if (addAction != null) {
                        MainActivity.addButton$default(this.activity, "", null, true,
                                new ActivityTaskRunnable(this.activity, addAction, 6), 2);
                    }
                }

                // The list and the insertion-ordered set are passed by reference to every handler
                // below.
                ArrayList list = new ArrayList<>();
                LinkedHashSet set = new LinkedHashSet<>();
                // The cursor holder is mutable and starts empty. The click, load, search and
                // background handlers all get this one holder, so each sees the cursor the others
                // last stored.
                CursorHolder cursorHolder = new CursorHolder();
                cursorHolder.value = "";
                LinearLayout listBox = MainActivity.addCard$default(this.activity, 3);
                ActionButton loadMoreButton = MainActivity.addButton$default(this.activity,
                        "\u0417\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0435\u0449\u0451", null, false,
                        new RankTask(1), 14);
                // The button gets a ClickHandler that holds the shared state and the button
                // itself.
                loadMoreButton.setOnClickListener(new ClickHandler(this.activity, this.status, cursorHolder, list, set,
                        listBox, searchField, loadMoreButton));
                // This button goes into the search card rather than the list card and reloads
                // through a ListLoadHandler over the same shared state.
                MainActivity.addButton$default(this.activity, "", contentBox, false,
                        new ListLoadHandler(this.activity, this.status, cursorHolder, list, set, listBox, searchField, loadMoreButton), 12);
                SearchWatcher watcher = new SearchWatcher(listBox, searchField, list, this.activity, loadMoreButton, cursorHolder, this.status);
                searchField.addTextChangedListener(watcher);
                // Starts the first load in the background. The same false flag is passed to both
                // ReviewAction and ReviewCallback.
                this.activity.runAsync(new ReviewAction(this.activity, this.status, false, cursorHolder, 3),
                        new ReviewCallback(false, list, set, this.activity, cursorHolder, listBox, searchField, loadMoreButton, this.status));
                return UnitValue.INSTANCE;
            }
        }
    }
}
