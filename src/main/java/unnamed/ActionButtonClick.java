package unnamed;

import android.widget.EditText;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

/**
 * A footer action of a detail screen. A direct action is sent at once with its prepared body
 * (plus the comment, when one was typed, as reason) and finishes like a submitted form; any other
 * action opens its form.
 */
public final class ActionButtonClick implements Callable2 {
    public final boolean direct;
    public final MainActivity activity;
    public final Action action;
    public final EditText comment;
    /** Set on the copy that does the sending on the background thread. */
    public final JSONObject body;

    public ActionButtonClick(boolean direct, MainActivity activity, Action action, EditText comment) {
        this(direct, activity, action, comment, null);
    }

    private ActionButtonClick(boolean direct, MainActivity activity, Action action, EditText comment, JSONObject body) {
        this.direct = direct;
        this.activity = activity;
        this.action = action;
        this.comment = comment;
        this.body = body;
    }

    @Override
    public final Object invoke() {
        try {
            if (this.body != null) {
                return this.activity.api().sendJson(this.action.path, this.body, this.action.method);
            }
            if (!this.direct) {
                this.activity.openScreen(new ActivityTaskRunnable(this.activity, this.action, 5));
                return UnitValue.INSTANCE;
            }
            JSONObject body = JsonUtils.copy(this.action.defaults);
            String reason = this.comment == null ? "" : this.comment.getText().toString().trim();
            if (reason.length() > 0) {
                body.put("reason", reason);
            }
            this.activity.runAsync(new ActionButtonClick(true, this.activity, this.action, this.comment, body),
                    new ScreenActionHandler(this.activity, this.action, this.activity.api().getOrganization(), 3));
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
