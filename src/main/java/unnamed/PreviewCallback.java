package unnamed;

import by.pelrerio.app.CameraActivity;

/**
 * Tells the receipt scan whether its camera session is still current and ready to shoot.
 */
public final class PreviewCallback implements Callable2 {
    public final CameraActivity activity;
    public final int token;

    public PreviewCallback(CameraActivity activity, int token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        return activity.cameraActive && token == activity.sessionId && activity.isReadyForCapture();
    }
}
