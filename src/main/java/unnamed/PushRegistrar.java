package unnamed;

import android.content.Context;

import by.pelrerio.app.MainActivity;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Registers this device for shift pushes. Without the push settings (hasCredentials) nothing is
 * done: there is no Firebase app to ask for a token.
 */
public final class PushRegistrar {
    private PushRegistrar() {
    }

    /** Keeps automatic token creation in step with the stored push switch. */
    public static void sync(MainActivity activity) {
        if (!ShiftNotifier.hasCredentials()) {
            return;
        }
        FirebaseMessaging.getInstance().g(activity.getSharedPreferences("pelrerio.push", Context.MODE_PRIVATE).getBoolean("enabled", false));
    }

    /**
     * Gets the device token off the UI thread and hands it back to BiometricResultTask, which
     * sends it to the backend (POST devices) unless the screen, company or user changed meanwhile.
     */
    public static void register(MainActivity activity, boolean enable) {
        if (!ShiftNotifier.hasCredentials()) {
            return;
        }
        int generation = activity.generation;
        Tenant tenant = activity.api().getOrganization();
        String userId = JsonUtils.getId(activity.profile);
        activity.app().executor.execute(() -> {
            Object token;
            try {
                token = FirebaseMessaging.getInstance().getToken();
            } catch (Throwable th) {
                token = new ErrorResult(th);
            }
            activity.runOnUiThread(new BiometricResultTask(activity, generation, tenant, userId, new Result(token), enable));
        });
    }
}
