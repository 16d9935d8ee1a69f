/*
 * Marks a list of notification JSON objects as read locally and redraws the list when run as an
 * action callback. If the activity's current organization no longer equals the tenant captured at
 * construction, it does nothing. Otherwise every item with an empty read_at receives the current
 * instant, and the same mutated list goes to ListBuilder.populateList with all the stored views,
 * filters and flags. Any throwable is propagated unchanged through rethrow.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

import java.time.Instant;
import java.util.ArrayList;

import org.json.JSONObject;

public final class NotificationReadTask implements ActionHandler {
    public final LinearLayout container;
    public final Button refreshButton;
    public final BooleanHolder filter;
    public final Button closeButton;
    public final MainActivity activity;
    public final ActionButton primaryFilter;
    public final Tenant expectedState;
    public final ArrayList notifications;
    public final ActionButton secondaryFilter;
    public final ExpenseCategory viewState;
    public final boolean enabled;
    public final CursorHolder options;

    public NotificationReadTask(MainActivity activity, Tenant expectedState, ArrayList notifications, LinearLayout linearLayout, Button refreshButton, BooleanHolder filter, Button closeButton, ActionButton primaryFilter, ExpenseCategory viewState, boolean enabled, ActionButton secondaryFilter, CursorHolder options) {

        this.activity = activity;
        this.expectedState = expectedState;
        this.notifications = notifications;
        this.container = linearLayout;
        this.refreshButton = refreshButton;
        this.filter = filter;
        this.closeButton = closeButton;
        this.primaryFilter = primaryFilter;
        this.viewState = viewState;
        this.enabled = enabled;
        this.secondaryFilter = secondaryFilter;
        this.options = options;
    }

    @Override
    public final Object invoke(Object invoked) {
        try {
            final MainActivity activity = this.activity;

            // Ответ относится к другому арендатору — экран уже не актуален
            if (!Checks.areEqual(activity.api().getOrganization(), this.expectedState)) {
                return UnitValue.INSTANCE;
            }
            // Instant.toString gives an ISO-8601 UTC string, and every newly read item gets this
            // same value.
            final String printable = Instant.now().toString();

            final ArrayList iterable = new ArrayList();
            for (final Object next : this.notifications) {
                // An empty read_at means unread; items that already have a time are left out, so
                // their original read time is kept.
                if (JsonUtils.getString("read_at", (JSONObject) next).length() == 0) {
                    iterable.add(next);
                }
            }

            for (final Object unread : iterable) {
                ((JSONObject) unread).put("read_at", printable);
            }
            // The same list object is passed, so the redrawn rows show the new read_at values.
            ListBuilder.populateList(this.container, this.refreshButton, activity, this.filter, this.closeButton, this.notifications, this.primaryFilter, this.viewState, this.enabled, this.secondaryFilter, this.options);
            return UnitValue.INSTANCE;
        } catch (Throwable error) {
            // Rethrows the original throwable, including a checked JSONException from put, rather
            // than wrapping it.
            throw rethrow(error);
        }
    }

    // Пробрасывает проверяемое исключение без объявления его в сигнатуре
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the throwable leaves as is; the declared return type
        // only lets the caller write throw.
        throw (T) thrown;
    }
}
