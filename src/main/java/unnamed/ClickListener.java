package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import by.pelrerio.app.CameraActivity;
import by.pelrerio.app.MainActivity;

/**
 * Click handlers of the camera screen (kinds 0-3) and MainActivity's back arrow (kind 4).
 */
public final class ClickListener implements View.OnClickListener {
    public final Activity owner;
    public final int kind;

    public ClickListener(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The torch is switched on the camera thread.
                CameraActivity activity = (CameraActivity) owner;
                if (activity.backgroundHandler != null) {
                    activity.backgroundHandler.post(new CameraOpenRunnable(activity, activity.sessionId, 2));
                }
                return;
            }
            case 1:
                owner.finish();
                return;
            case 2: {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                owner.startActivityForResult(pick, 93);
                return;
            }
            case 3:
                ((CameraActivity) owner).takePicture();
                return;
            default:
                ((MainActivity) owner).goBack();
        }
    }
}
