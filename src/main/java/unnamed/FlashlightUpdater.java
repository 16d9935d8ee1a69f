package unnamed;

import android.view.View;
import android.widget.TextView;

import by.pelrerio.app.CameraActivity;

public final class FlashlightUpdater implements Runnable {
    public final CameraActivity activity;
    public final int lightId;
    public final boolean enabled;
    public final boolean visible;
    public final boolean lit;

    public FlashlightUpdater(CameraActivity activity, int lightId, boolean enabled, boolean visible, boolean lit) {
        this.activity = activity;
        this.lightId = lightId;
        this.enabled = enabled;
        this.visible = visible;
        this.lit = lit;
    }

    @Override
    public final void run() {
        final CameraActivity cameraActivity = this.activity;
        final int lightId = this.lightId;
        final boolean enabled = this.enabled;
        final boolean visible = this.visible;
        final boolean lit = this.lit;
        if (cameraActivity.flashButton != null && lightId == cameraActivity.sessionId) {
            View view = cameraActivity.flashButton;
            if (view == null) {
                Checks.throwUninitialized("light");
                throw null;
            }
            view.setEnabled(enabled);
            View view2 = cameraActivity.flashButton;
            if (view2 == null) {
                Checks.throwUninitialized("light");
                throw null;
            }
            view2.setVisibility(visible ? 0 : 4);
            View view3 = cameraActivity.flashButton;
            if (view3 == null) {
                Checks.throwUninitialized("light");
                throw null;
            }
            view3.setSelected(lit);
            TextView textView = cameraActivity.flashButton;
            if (textView == null) {
                Checks.throwUninitialized("light");
                throw null;
            }
            textView.setText(lit ? "Свет: вкл" : "");
            View view4 = cameraActivity.flashButton;
            if (view4 == null) {
                Checks.throwUninitialized("light");
                throw null;
            }
            view4.setContentDescription(lit ? "Выключить фонарик" : "Включить фонарик");
            ActionButton button = cameraActivity.flashButton;
            if (button == null) {
                Checks.throwUninitialized("light");
                throw null;
            }
            button.setTextColor(lit ? ThemeColors.COLOR_TEXT_PRIMARY : ThemeColors.COLOR_TEXT_SECONDARY);
        }
    }
}
