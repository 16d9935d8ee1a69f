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
        MainActivity mainActivity = this.activity;
        androidx.lifecycle.LifecycleRegistry lifecycle = mainActivity.lifecycleRegistry;
        boolean destroyed = mainActivity.isDestroyed();
        CursorHolder observerHolder = this.observerHolder;
        if (!destroyed && this.targetVersion == mainActivity.generation) {
            Tenant current = mainActivity.api().getOrganization();
            if (Checks.areEqual(this.request, current)) {
                if (lifecycle.state.compareTo(LifecycleState.RESUMED) >= 0) {
                    Handler handler = this.handler;
                    if (!mainActivity.busy) {
                        BooleanHolder loading = this.loadingFlag;
                        if (!loading.value) {
                            loading.value = true;
                            mainActivity.app().executor.execute(new ShiftIncomeTask(this, mainActivity, this.tag, loading, targetVersion, request, handler, this.onSuccess, this.onFailure, observerHolder));
                            return;
                        }
                    }
                    handler.postDelayed(this, 30000L);
                }
                return;
            }
        }
        // The screen is gone or the session changed: stop observing
        Object observer = observerHolder.value;
        if (observer == null) {
            Checks.throwUninitialized("observer");
            throw null;
        }
        lifecycle.removeObserver((StateObserver) observer);
    }
}
