package unnamed;

import by.pelrerio.app.MainActivity;

import java.io.File;

/**
 * Hands the file that PendingAction made from a camera or picker result (request 71 or 72) to the
 * form's attachment callback, on the UI thread.
 */
public final class ActivityResultTask implements ActionHandler {
    public final int requestCode;
    public final MainActivity activity;
    public final PhotoAttachAction request;

    public ActivityResultTask(int requestCode, MainActivity activity, PhotoAttachAction request) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final Object invoke(Object result) {
        if (result != null) {
            request.invoke((File) result);
        }
        return UnitValue.INSTANCE;
    }
}
