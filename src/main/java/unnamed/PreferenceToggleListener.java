/*
 * Saves a switch's new checked state under key and reports an error through the activity if the
 * write fails.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import by.pelrerio.app.MainActivity;

public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SharedPreferences prefs;
    public final String key;
    public final MainActivity activity;

    public PreferenceToggleListener(SharedPreferences prefs, String key, MainActivity activity) {
        this.prefs = prefs;
        this.key = key;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // commit writes synchronously and returns false on failure; the switch keeps its new state
        // either way.
        boolean committed = prefs.edit().putBoolean(key, isChecked).commit();

        if (!committed) {
            activity.showError(new ValidationException(0, "settings", "Не удалось сохранить настройки"));
        }
    }
}
