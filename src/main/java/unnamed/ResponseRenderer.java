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
                    int i = MainActivity.INITIAL_STATE;
                    command.getClass();
                    response.getClass();
                    boolean z = false;
                    if (Checks.areEqual(command.path, "mobile/profile/complete")) {
                        if (response.optBoolean("profile_completed")) {
                            MainActivity profileActivity = this.activity;
                            profileActivity.profile.put("name", JsonUtils.getString("name", response));
                            profileActivity.profile.put("profile_completed", true);
                            profileActivity.finishLogin();
                        } else {
                            MainActivity promptActivity = this.activity;
                            promptActivity.runAsync(new ScreenTask(promptActivity, 29), new ActivityActionHandler(promptActivity, 6));
                        }
                        z = true;
                    }
                    Boolean valueOf = Boolean.valueOf(z);
                    return valueOf;
                case 1:
                    MainActivity itemActivity = this.activity;
                    JSONObject item = (JSONObject) obj;
                    LinearLayout list = (LinearLayout) obj2;
                    item.getClass();
                    list.getClass();
                    String description = JsonUtils.getString("description", item);
                    String createdAt = ListBuilder.formatDateTime(itemActivity, JsonUtils.getString("created_at", item));
                    LayoutBuilder.addMenuItem(itemActivity, description, createdAt, null, item.optBoolean("urgent") ? "" : "", item.optBoolean("urgent") ? ThemeColors.COLOR_ERROR : ThemeColors.COLOR_TEXT_SECONDARY, R.drawable.ic_wrench, list, null, 0, new ActionCallable(itemActivity, item, 26), 900);
                    return UnitValue.INSTANCE;
                default:
                    MainActivity recordActivity = this.activity;
                    JSONObject record = (JSONObject) obj;
                    LinearLayout parent = (LinearLayout) obj2;
                    record.getClass();
                    parent.getClass();
                    LinearLayout section = LayoutBuilder.addCard(recordActivity, parent, ThemeColors.COLOR_CARD, 16, 8);
                    LayoutBuilder.addText(recordActivity, JsonUtils.getString("title", record), section, 15.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                    LayoutBuilder.addText(recordActivity, ListBuilder.formatDateTime(recordActivity, JsonUtils.getString("completed_at", record)) + "" + JsonUtils.getString("odometer", record) + "", section, 0.0f, 0, 0, 60);
                    if (JsonUtils.getString("note", record).length() > 0) {
                        LayoutBuilder.addText(recordActivity, JsonUtils.getString("note", record), section, 0.0f, 0, 0, 60);
                    }
                    LayoutBuilder.addSpace(parent, recordActivity, 12);
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
