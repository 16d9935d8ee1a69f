/*
 * Carries one piece of camera work for a CameraActivity, chosen by kind and bound to the session
 * key it was created with. Nearly every branch first checks that the activity's camera is active
 * and that the key equals its current sessionId, so work queued for an earlier session does
 * nothing. The branches that read or change the request builder, the capture session or the
 * capture flags (kinds 0, 2 and 4) hold the activity's stateLock. The branches that only touch
 * views or finish the activity do not take it. Kind 0 starts a capture attempt, 2 toggles the
 * flash and 4 re-triggers autofocus. The remaining kinds set the message text, re-enable the
 * shutter, call openCamera2 or updateTransform, or finish with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import by.pelrerio.app.CameraActivity;

// Camera work posted by CameraActivity; kind selects the action, sessionKey the camera session it belongs to.
public final class CameraOpenRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 7 have their own case, and any other value falls to
     * the default branch that re-enables the shutter.
     */
    public final int kind;
    public final CameraActivity activity;
    /**
     * Most branches act only when this equals activity.sessionId at run time, not at the time the
     * task was posted.
     */
    public final int sessionKey;

    public CameraOpenRunnable(CameraActivity cameraActivity, int sessionKey, int kind) {
        this.kind = kind;
        this.activity = cameraActivity;
        this.sessionKey = sessionKey;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                synchronized (this.activity.stateLock) {
                    if (this.activity.cameraActive && this.sessionKey == this.activity.sessionId) {
                        // The counter for this attempt is written back before anything can fail,
                        // so a failed attempt still uses up a number. FocusTimeoutTask and
                        // advanceCapture receive it together with sessionKey.
                        int captureCounter = this.activity.captureCount + 1;
                        this.activity.captureCount = captureCounter;
                        // Clears the previous attempt's capture time and focus state before a new
                        // CaptureDecider starts from the current elapsedRealtime.
                        this.activity.captureTime = null;
                        this.activity.afState = null;
                        // afMode 0 or 5 means no autofocus. Any other mode means autofocus. The
                        // same test decides below whether the trigger sequence is sent or
                        // advanceCapture is called at once, so exactly one of the two happens per
                        // attempt.
                        boolean autoFocus = (this.activity.afMode == 0 || this.activity.afMode == 5) ? false : true;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        this.activity.captureDecider = new CaptureDecider(elapsedRealtime, autoFocus);
                        try {
                            CaptureRequest.Builder builder = this.activity.requestBuilder;
                            // A missing builder or session throws IllegalStateException, which the
                            // catch below turns into onCaptureFailed with the user-facing message.
                            if (builder == null) {
                                throw new IllegalStateException("Preview unavailable");
                            }
                            CameraCaptureSession cameraCaptureSession = this.activity.captureSession;
                            if (cameraCaptureSession == null) {
                                throw new IllegalStateException("Camera unavailable");
                            }
                            // The CONTROL_AF_TRIGGER values are cancel, then start with a
                            // listener, then idle. Resetting to idle keeps later builds of the
                            // shared builder from firing the trigger again.
                            if (this.activity.afMode != 0 && this.activity.afMode != 5) {
                                builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
                                // The cancel request is sent without a listener; only the start
                                // request gets a CaptureListener for this session key.
                                cameraCaptureSession.capture(builder.build(), null, this.activity.backgroundHandler);
                                builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
                                cameraCaptureSession.capture(builder.build(), new CaptureListener(this.activity, this.sessionKey), this.activity.backgroundHandler);
                                builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
                            }
                            // The timeout task is stored in focusTimeout even when
                            // backgroundHandler is null, in which case it is never scheduled;
                            // otherwise it runs 80 ms later on that handler.
                            FocusTimeoutTask timeoutTask = new FocusTimeoutTask(this.activity, this.sessionKey, captureCounter);
                            this.activity.focusTimeout = timeoutTask;
                            Handler handler = this.activity.backgroundHandler;
                            if (handler != null) {
                                handler.postDelayed(timeoutTask, 80L);
                            }
                            if (this.activity.afMode == 0 || this.activity.afMode == 5) {
                                this.activity.advanceCapture(this.sessionKey, captureCounter);
                            }
                        } catch (Exception e) {
                            this.activity.onCaptureFailed("Не удалось подготовить снимок. Попробуйте ещё раз.", e);
                        }
                    }
                }
                return;
            }
            case 1: {
                if (this.activity.cameraActive && this.sessionKey == this.activity.sessionId) {
                    // This branch does not take stateLock.
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                }
                return;
            }
            case 2: {
                synchronized (this.activity.stateLock) {
                    // The flash toggles only when the device reports a flash, the preview is ready
                    // and no capture is running.
                    if (this.activity.cameraActive && this.sessionKey == this.activity.sessionId && this.activity.flashAvailable && this.activity.captureReady && !this.activity.captureInProgress.get()) {
                        CaptureRequest.Builder builder = this.activity.requestBuilder;
                        if (builder != null) {
                            CameraCaptureSession cameraCaptureSession = this.activity.captureSession;
                            if (cameraCaptureSession != null) {
                                // The old value is kept so the catch can restore the flag if the
                                // new repeating request cannot be set.
                                boolean wasEnabled = this.activity.flashEnabled;
                                try {
                                    boolean enabled = !wasEnabled;
                                    this.activity.flashEnabled = enabled;
                                    // applyCommonSettings runs after each change of flashEnabled,
                                    // here and again after the rollback in the catch, so the
                                    // builder is updated both times the flag changes.
                                    this.activity.applyCommonSettings(builder);
                                    // Replaces the repeating preview request; aeState is cleared
                                    // only after this call succeeds.
                                    cameraCaptureSession.setRepeatingRequest(builder.build(), new CaptureListener(this.activity, this.sessionKey), this.activity.backgroundHandler);
                                    this.activity.aeState = null;
                                } catch (Exception e) {
                                    this.activity.flashEnabled = wasEnabled;
                                    this.activity.applyCommonSettings(builder);
                                    Log.w("PelreRioPhoto", "camera_light_failed:" + e.getClass().getSimpleName());
                                    // The failure text is shown through a kind 3 task on the UI
                                    // thread, since views must be changed there, and it carries
                                    // the same session key so a later session ignores it.
                                    this.activity.runOnUiThread(new CameraOpenRunnable(this.activity, this.sessionKey, 3));
                                }
                                // Runs after both success and rollback, still inside stateLock.
                                this.activity.updateShutterState();
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                if (this.activity.cameraActive && this.sessionKey == this.activity.sessionId) {
                    TextView textView = this.activity.message;
                    if (textView != null) {
                        textView.setText("Не удалось переключить фонарик. Повторите попытку или продолжите съёмку.");
                        return;
                    } else {
                        // A null message view ends in throwUninitialized and a thrown exception, not a silent
                        // return.
                        Checks.throwUninitialized("message");
                        throw null;
                    }
                }
                return;
            }
            case 4: {
                // Re-triggers autofocus at most once every 5 seconds.
                synchronized (this.activity.stateLock) {
                    // Periodic refocus applies only to afMode 1 or 2, with the preview ready and
                    // no capture running.
                    if (this.activity.cameraActive && this.sessionKey == this.activity.sessionId && !this.activity.captureInProgress.get() && this.activity.captureReady && CollectionHelpersKt.listOf(new Integer[]{1, 2}).contains(Integer.valueOf(this.activity.afMode))) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int mode = this.activity.afMode;
                        Integer focusState = this.activity.afState;
                        boolean timedOut = this.activity.timedOut;
                        // sessionStartTime serves as the time of the last trigger, because this
                        // branch resets it when it fires. For example, start at 10000 ms and a run
                        // at 13000 gives 3000 and nothing happens, while a run at 15200 gives 5200
                        // and triggers, setting the time to 15200.
                        long sinceLastTrigger = elapsedRealtime - this.activity.sessionStartTime;
                        // No trigger while afState is 3, or while it is 4 and timedOut is set; a
                        // null afState never blocks the trigger.
                        if (CollectionHelpersKt.listOf(new Integer[]{1, 2}).contains(Integer.valueOf(mode)) && ((focusState == null || focusState.intValue() != 3) && (focusState == null || focusState.intValue() != 4 || !timedOut))) {
                            if (sinceLastTrigger >= 5000) {
                                CaptureRequest.Builder builder = this.activity.requestBuilder;
                                if (builder != null) {
                                    CameraCaptureSession cameraCaptureSession = this.activity.captureSession;
                                    if (cameraCaptureSession != null) {
                                        // The time is updated before the capture, so a trigger
                                        // that throws still waits the full 5 seconds before the
                                        // next try.
                                        this.activity.sessionStartTime = elapsedRealtime;
                                        try {
                                            try {
                                                builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
                                                cameraCaptureSession.capture(builder.build(), new CaptureListener(this.activity, this.sessionKey), this.activity.backgroundHandler);
                                            } catch (Exception e) {
                                                // A failed refocus is only logged; the user sees no
                                                // message.
                                                Log.w("PelreRioPhoto", "receipt_preview_focus_failed:" + e.getClass().getSimpleName());
                                            }
                                        } finally {
                                            // The finally block returns the shared builder to IDLE
                                            // even when capture throws, so later builds do not
                                            // repeat the START trigger.
                                            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                if (this.activity.cameraActive && this.sessionKey == this.activity.sessionId) {
                    TextView textView = this.activity.message;
                    if (textView != null) {
                        // Shows the saving text; a null message view throws through
                        // throwUninitialized in the same way as kind 3.
                        textView.setText("Сохраняем снимок…");
                        return;
                    } else {
                        Checks.throwUninitialized("message");
                        throw null;
                    }
                }
                return;
            }
            case 6: {
                if (this.activity.cameraActive && this.sessionKey != this.activity.sessionId) {
                    this.activity.openCamera2();
                }
                return;
            }
            case 7: {
                if (this.activity.cameraActive && this.sessionKey == this.activity.sessionId) {
                    // updateTransform runs only for the current active session.
                    this.activity.updateTransform();
                }
                return;
            }
            default: {
                // The shutter is re-enabled and the message cleared only when no capture is in
                // progress. A null shutter or message view throws through throwUninitialized
                // instead of returning.
                if (this.activity.cameraActive && this.sessionKey == this.activity.sessionId && !this.activity.captureInProgress.get()) {
                    View view = this.activity.shutterButton;
                    if (view != null) {
                        view.setEnabled(true);
                        TextView textView = this.activity.message;
                        if (textView != null) {
                            textView.setText("");
                            return;
                        } else {
                            Checks.throwUninitialized("message");
                            throw null;
                        }
                    }
                    Checks.throwUninitialized("shutter");
                    throw null;
                }
                return;
            }
        }
    }
}
