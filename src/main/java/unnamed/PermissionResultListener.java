package unnamed;

import by.pelrerio.app.MainActivity;

/**
 * Kind 3: the result of the notification permission request. Granted, the action kept in
 * permissionCallback runs (an error it raises is shown); denied, the user is told to allow
 * notifications.
 */
public final class PermissionResultListener implements ActivityResultCallback {
    public final int kind;
    public final MainActivity activity;

    public PermissionResultListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        Callable2 action = this.activity.permissionCallback;
        this.activity.permissionCallback = null;
        if (Boolean.TRUE.equals(result)) {
            if (action != null) {
                try {
                    action.invoke();
                } catch (Exception e) {
                    this.activity.showError(e);
                }
            }
        } else {
            this.activity.showError(new ValidationException(0, "validation", "Разрешите уведомления в настройках Android"));
        }
    }
}
