package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * "Отметить все прочитанными": marks every notification read on the server
 * (POST notifications/read-all, sent by the copy made for the background), then stamps the loaded
 * ones and redraws the list (NotificationReadTask).
 */
public final class ShiftCardSelectAllListener implements Callable2 {
    public final ArrayList notifications;
    public final MainActivity activity;
    public final LinearLayout list;
    public final Button firstTab;
    public final BooleanHolder tabState;
    public final Button secondTab;
    public final ActionButton markAllButton;
    public final ExpenseCategory category;
    public final boolean history;
    public final ActionButton loadMoreButton;
    public final CursorHolder cursor;
    private final boolean send;

    public ShiftCardSelectAllListener(ArrayList notifications, MainActivity activity, LinearLayout list, Button firstTab,
            BooleanHolder tabState, Button secondTab, ActionButton markAllButton, ExpenseCategory category,
            boolean history, ActionButton loadMoreButton, CursorHolder cursor) {
        this(notifications, activity, list, firstTab, tabState, secondTab, markAllButton, category, history,
                loadMoreButton, cursor, false);
    }

    private ShiftCardSelectAllListener(ArrayList notifications, MainActivity activity, LinearLayout list, Button firstTab,
            BooleanHolder tabState, Button secondTab, ActionButton markAllButton, ExpenseCategory category,
            boolean history, ActionButton loadMoreButton, CursorHolder cursor, boolean send) {
        this.notifications = notifications;
        this.activity = activity;
        this.list = list;
        this.firstTab = firstTab;
        this.tabState = tabState;
        this.secondTab = secondTab;
        this.markAllButton = markAllButton;
        this.category = category;
        this.history = history;
        this.loadMoreButton = loadMoreButton;
        this.cursor = cursor;
        this.send = send;
    }

    @Override
    public final Object invoke() {
        if (this.send) {
            return this.activity.api().sendJson("notifications/read-all", new JSONObject(), "POST");
        }
        Tenant organization = this.activity.api().getOrganization();
        this.activity.runAsync(
                new ShiftCardSelectAllListener(this.notifications, this.activity, this.list, this.firstTab, this.tabState,
                        this.secondTab, this.markAllButton, this.category, this.history, this.loadMoreButton,
                        this.cursor, true),
                new NotificationReadTask(this.activity, organization, this.notifications, this.list, this.firstTab,
                        this.tabState, this.secondTab, this.markAllButton, this.category, this.history,
                        this.loadMoreButton, this.cursor));
        return UnitValue.INSTANCE;
    }
}
