/*
 * Delivers a biometric unlock result to the main activity, but only if the activity still matches
 * the moment the work began: it must not be destroyed and must have the same generation counter,
 * organization and signed-in user. On success the token goes to an async notifications task with
 * an unlock callback. On failure the error is shown. A result that fails any check is dropped
 * without notice.
 */
package unnamed;

import android.content.Context;

import by.pelrerio.app.MainActivity;

public final class BiometricResultTask implements Runnable {
    public final MainActivity activity;
    public final int sequence;
    public final Tenant session;
    public final String userId;
    public final Result result;
    public final boolean persist;

    public BiometricResultTask(MainActivity activity, int sequence, Tenant session, String userId,
                               Result result, boolean persist) {
        this.activity = activity;
        this.sequence = sequence;
        this.session = session;
        this.userId = userId;
        this.result = result;
        this.persist = persist;
    }

    public final void run() {
        boolean useEnc;
        MainActivity mainActivity = this.activity;
        // A generation mismatch means a newer attempt has started, so this older result must not
        // act.
        if (!mainActivity.isDestroyed() && this.sequence == mainActivity.generation && Checks.areEqual(this.session, mainActivity.api().getOrganization())) {
            String currentUserId = JsonUtils.getId(mainActivity.profile);
            if (this.userId.equals(currentUserId)) {
                // A wrapped key is only usable once the session key is present.
                if (mainActivity.getSharedPreferences("pelrerio.biometric", Context.MODE_PRIVATE).contains("wrapped")) {
                    useEnc = BiometricAuth.unlockedSecret != null;
                } else {
                    useEnc = true;
                }
                if (useEnc) {
                    // The result holds either a String token or a failure, and exceptionOrNull
                    // tells the two apart.
                    Object value = this.result.value;
                    Throwable error = Result.exceptionOrNull(value);
                    if (error == null) {
                        String token = (String) value;
                        mainActivity.runAsync(new NotificationsScreenTask(mainActivity, token, this.persist, 2), new UnlockCallback(mainActivity, this.userId, this.persist));
                    } else {
                        mainActivity.showError(error);
                    }
                }
            }
        }
    }
}
