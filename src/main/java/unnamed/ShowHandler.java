package unnamed;

import by.pelrerio.app.CameraActivity;
import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

/**
 * Kind 0: shows the receipt scan status of one camera session and takes the picture when the scan
 * asks. Kind 1 (an ActionHandler): the next state of a payment attempt arrived; poll again, or
 * open the bank page once it has one.
 */
public final class ShowHandler implements ActionHandler {
    public final CameraActivity activity;
    public final MainActivity main;
    public final int token;
    public final int kind;

    public ShowHandler(CameraActivity activity, int token, int kind) {
        this.activity = activity;
        this.main = null;
        this.token = token;
        this.kind = kind;
    }

    public ShowHandler(MainActivity main, int attempt, int kind) {
        this.activity = null;
        this.main = main;
        this.token = attempt;
        this.kind = kind;
    }

    public final void show(ScanStatus status) {
        if (!activity.cameraActive || token != activity.sessionId || activity.captureInProgress.get()) {
            return;
        }
        activity.message.setText(status.message);
        if (status.auto) {
            activity.takePicture();
        }
    }

    @Override
    public final Object invoke(Object result) {
        ReportActions.pollCheckoutStatus(this.main, (JSONObject) result, this.token + 1);
        return UnitValue.INSTANCE;
    }
}
