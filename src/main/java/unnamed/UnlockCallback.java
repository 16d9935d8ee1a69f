package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

/**
 * The backend accepted this device for pushes (POST devices): stores it under
 * device-<user>-<organization>, turns push on when the user asked for it, clears the token
 * refresh flag and shows the screen again.
 */
public final class UnlockCallback implements ActionHandler {
    public final MainActivity activity;
    public final String userId;
    public final boolean enable;

    public UnlockCallback(MainActivity activity, String userId, boolean enable) {
        this.activity = activity;
        this.userId = userId;
        this.enable = enable;
    }

    @Override
    public final Object invoke(Object result) {
        SharedPreferences prefs = this.activity.getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE);
        String deviceId = result instanceof JSONObject ? JsonUtils.getId((JSONObject) result) : "";
        if (deviceId.length() == 0) {
            deviceId = prefs.getString("installation", "");
        }
        String organization = JsonUtils.getId(this.activity.userInfo);
        SharedPreferences.Editor editor = prefs.edit()
                .putString("device-" + userId + "-" + organization, deviceId)
                .putBoolean("refresh", false);
        if (enable) {
            editor.putBoolean("enabled", true);
        }
        if (!editor.commit()) {
            throw new ValidationException(0, "validation", "Не удалось сохранить настройки уведомлений");
        }
        this.activity.reloadScreen();
        return UnitValue.INSTANCE;
    }
}
