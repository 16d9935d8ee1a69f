/*
 * Implements three two-argument callbacks for MainActivity, selected by kind. Kind 0 inspects a
 * command's JSON response and finishes login when a profile-completion request reports success.
 * Kind 1 adds a menu row for a JSON item to a LinearLayout, and any other kind adds a card for a
 * JSON record. Every throwable raised inside apply is rethrown as it is.
 */
package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import org.json.JSONObject;

public final class ResponseRenderer implements BinaryOperation {
    public final int kind;
    public final MainActivity activity;

    public ResponseRenderer(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        try {
            switch (this.kind) {
                case 0:
                    Command command = (Command) obj;
                    JSONObject response = (JSONObject) obj2;
                    // Both arguments must be non-null, or getClass throws NullPointerException.
                    command.getClass();
                    response.getClass();
                    boolean z = false;
                    // Returns true only for the profile-completion path, whether or not the
                    // profile was completed, and false for every other command.
                    if (Checks.areEqual(command.path, "mobile/profile/complete")) {
                        // On success, the name and completion flag are stored in the activity's
                        // profile before finishLogin runs; otherwise a ScreenTask starts, with an
                        // ActivityActionHandler receiving its result.
                        if (response.optBoolean("profile_completed")) {
                            this.activity.profile.put("name", JsonUtils.getString("name", response));
                            this.activity.profile.put("profile_completed", true);
                            this.activity.finishLogin();
                        } else {
                            this.activity.runAsync(new ScreenTask(this.activity, 29), new ActivityActionHandler(this.activity, 6));
                        }
                        z = true;
                    }
                    return Boolean.valueOf(z);
                case 1:
                    JSONObject item = (JSONObject) obj;
                    LinearLayout list = (LinearLayout) obj2;
                    item.getClass();
                    list.getClass();
                    String description = JsonUtils.getString("description", item);
                    String createdAt = ListBuilder.formatDateTime(this.activity, JsonUtils.getString("created_at", item));
                    // Urgent items use the error colour and others the secondary text colour;
                    // tapping the row runs an ActionCallable for this item.
                    LayoutBuilder.addMenuItem(this.activity, description, createdAt, null, item.optBoolean("urgent") ? "" : "", item.optBoolean("urgent") ? ThemeColors.COLOR_ERROR : ThemeColors.COLOR_TEXT_SECONDARY, R.drawable.ic_wrench, list, null, 0, new ActionCallable(this.activity, item, 26), 900);
                    return UnitValue.INSTANCE;
                default:
                    JSONObject record = (JSONObject) obj;
                    LinearLayout parent = (LinearLayout) obj2;
                    record.getClass();
                    parent.getClass();
                    LinearLayout section = LayoutBuilder.addCard(this.activity, parent, ThemeColors.COLOR_CARD, 16, 8);
                    LayoutBuilder.addText(this.activity, JsonUtils.getString("title", record), section, 15.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                    LayoutBuilder.addText(this.activity, ListBuilder.formatDateTime(this.activity, JsonUtils.getString("completed_at", record)) + "" + JsonUtils.getString("odometer", record) + "", section, 0.0f, 0, 0, 60);
                    // The note line is added only when the note text is non-empty, while the
                    // 12-unit spacer follows every card.
                    if (JsonUtils.getString("note", record).length() > 0) {
                        LayoutBuilder.addText(this.activity, JsonUtils.getString("note", record), section, 0.0f, 0, 0, 60);
                    }
                    LayoutBuilder.addSpace(parent, this.activity, 12);
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable leaves the method
        // unchanged even when it is a checked exception.
        throw (T) thrown;
    }
}
