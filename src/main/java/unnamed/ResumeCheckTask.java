/*
 * Periodic check posted on handler. It starts a background load through ShiftIncomeTask while the
 * activity is resumed and still has the same generation and organization. When the screen is busy
 * or a load is already running, it reposts itself after 30 seconds. When the activity is
 * destroyed, the generation has moved on or the organization has changed, it removes the lifecycle
 * observer held in observerHolder.
 */
package unnamed;

import android.os.Handler;

import by.pelrerio.app.MainActivity;

public final class ResumeCheckTask implements Runnable {
    public final MainActivity activity;
    public final int targetVersion;
    public final Tenant request;
    public final CursorHolder observerHolder;
    public final BooleanHolder loadingFlag;
    public final Handler handler;
    public final String tag;
    public final TintedTextView onSuccess;
    public final TintedTextView onFailure;

    public ResumeCheckTask(MainActivity activity, int targetVersion, Tenant tenant, CursorHolder cursorHolder, BooleanHolder booleanHolder, Handler handler, String str, TintedTextView onSuccess, TintedTextView tintedTextView) {
        this.activity = activity;
        this.targetVersion = targetVersion;
        this.request = tenant;
        this.observerHolder = cursorHolder;
        this.loadingFlag = booleanHolder;
        this.handler = handler;
        this.tag = str;
        this.onSuccess = onSuccess;
        this.onFailure = tintedTextView;
    }

    @Override
    public final void run() {
        androidx.lifecycle.LifecycleRegistry lifecycle = this.activity.lifecycleRegistry;
        boolean destroyed = this.activity.isDestroyed();
        // generation must still equal the value captured when this task was built.
        if (!destroyed && this.targetVersion == this.activity.generation) {
            Tenant current = this.activity.api().getOrganization();
            if (Checks.areEqual(this.request, current)) {
                if (lifecycle.state.compareTo(LifecycleState.RESUMED) >= 0) {
                    if (!this.activity.busy) {
                        if (!this.loadingFlag.value) {
                            // The flag is set before the task is submitted, so a later run does
                            // not start a second load while this one is pending.
                            this.loadingFlag.value = true;
                            this.activity.app().executor.execute(new ShiftIncomeTask(this, this.activity, this.tag, this.loadingFlag, targetVersion, request, this.handler, this.onSuccess, this.onFailure, this.observerHolder));
                            return;
                        }
                    }
                    this.handler.postDelayed(this, 30000L);
                }
                // Below RESUMED the task ends without reposting and without removing the observer.
                return;
            }
        }
        // The screen is gone or the session changed: stop observing
        Object observer = this.observerHolder.value;
        if (observer == null) {
            // observerHolder must be filled before the task first reaches this point; otherwise
            // throwUninitialized is called.
            Checks.throwUninitialized("observer");
            throw null;
        }
        lifecycle.removeObserver((StateObserver) observer);
    }
}
