package unnamed;

import android.view.View;

import by.pelrerio.app.MainActivity;

/**
 * The click of a view bound with MainActivity.bindClick: runs its action unless a task is running
 * or, for a busyOnly view, an unconfirmed request is waiting. An error of the action is shown.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final boolean busyOnly;
    public final Callable2 action;

    public ToggleClickListener(MainActivity activity, boolean busyOnly, Callable2 action) {
        this.activity = activity;
        this.busyOnly = busyOnly;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.busy) {
            return;
        }
        if (busyOnly) {
            // As in bindClick, a failure reading the pending request counts as none.
            Object pending;
            try {
                pending = this.activity.api().getLastRequest();
            } catch (Exception e) {
                pending = null;
            }
            if (pending != null) {
                return;
            }
        }
        try {
            action.invoke();
        } catch (Exception e) {
            this.activity.showError(e);
        }
    }
}
