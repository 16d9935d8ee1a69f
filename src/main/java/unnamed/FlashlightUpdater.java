/*
 * A Runnable that copies one flashlight state (enabled, visible, lit) onto the activity's flash
 * button: enabled flag, visibility, selected state, label, accessibility description and text
 * color. It changes nothing unless the button exists and its lightId still equals the activity's
 * sessionId. That check drops updates that were queued for an earlier session. Each property step
 * reads the button field again and checks it for null before using it.
 */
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
        // The sessionId comparison makes a stale update a no-op instead of overwriting the state
        // of the current session.
        if (this.activity.flashButton != null && this.lightId == this.activity.sessionId) {
            View view = this.activity.flashButton;
            if (view == null) {
                Checks.throwUninitialized("light");
                throw null;
            }
            view.setEnabled(this.enabled);
            View view2 = this.activity.flashButton;
            if (view2 == null) {
                Checks.throwUninitialized("light");
                throw null;
            }
            // INVISIBLE hides the button but keeps its layout space, so neighbouring views do not
            // shift when the light becomes unavailable.
            view2.setVisibility(this.visible ? View.VISIBLE : View.INVISIBLE);
            View view3 = this.activity.flashButton;
            if (view3 == null) {
                Checks.throwUninitialized("light");
                throw null;
            }
            view3.setSelected(this.lit);
            TextView textView = this.activity.flashButton;
            if (textView == null) {
                Checks.throwUninitialized("light");
                throw null;
            }
            // The label ("Light: on") appears only while lit. Otherwise the text is empty.
            textView.setText(this.lit ? "Свет: вкл" : "");
            View view4 = this.activity.flashButton;
            if (view4 == null) {
                Checks.throwUninitialized("light");
                throw null;
            }
            // The description names the action a tap will take: "turn off flashlight" while lit,
            // "turn on flashlight" otherwise.
            view4.setContentDescription(this.lit ? "Выключить фонарик" : "Включить фонарик");
            ActionButton button = this.activity.flashButton;
            if (button == null) {
                Checks.throwUninitialized("light");
                throw null;
            }
            // The primary text color marks the lit state. The secondary color is used when the
            // light is off.
            button.setTextColor(this.lit ? ThemeColors.COLOR_TEXT_PRIMARY : ThemeColors.COLOR_TEXT_SECONDARY);
        }
    }
}
