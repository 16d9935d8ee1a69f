package unnamed;

import android.content.Context;

import java.security.KeyStore;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

/**
 * The "Биометрия" item of the settings. Off → on: a biometric prompt makes a new key, and the
 * session is stored again sealed with it (TaskRunner2 3). On → off: the key is dropped and the
 * session is stored again without it. Both end on the settings screen.
 */
public final class BiometricToggleAction implements Callable2 {
    public final MainActivity activity;
    public final boolean enabled;

    public BiometricToggleAction(MainActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        ApiClient api = this.activity.api();
        JSONObject session;
        synchronized (api.lock) {
            session = api.session;
        }
        if (!enabled) {
            BiometricAuth.authenticate(this.activity, true, new TaskRunner2(api.storage, session, this.activity), new ActivityActionHandler(this.activity, 0));
            return UnitValue.INSTANCE;
        }
        try {
            if (!this.activity.getSharedPreferences("pelrerio.biometric", Context.MODE_PRIVATE).edit().clear().commit()) {
                throw new ValidationException(0, "validation", "Не удалось сбросить биометрию");
            }
            BiometricAuth.unlockedSecret = null;
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (keyStore.containsAlias("pelrerio.biometric.v1")) {
                keyStore.deleteEntry("pelrerio.biometric.v1");
            }
            new TaskRunner2(api.storage, session, this.activity).invoke();
        } catch (Exception e) {
            this.activity.showError(e);
        }
        return UnitValue.INSTANCE;
    }
}
