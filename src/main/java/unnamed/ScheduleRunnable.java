package unnamed;

import by.pelrerio.app.CameraActivity;
import by.pelrerio.app.MainActivity;

import java.time.LocalDate;

import org.json.JSONObject;

/**
 * Kind 0 shows a text in CameraActivity's message line, on the UI thread. The other kinds are
 * background work run on the app executor: kind 10 sends the logout of a signed-out session (its
 * tokens in the payload); kind 12 loads one day of DateScheduler and hands the result, or the
 * failure, to the UI thread.
 */
public final class ScheduleRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ScheduleRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            // Shows a camera message; CameraActivity.showMessage posts this to the UI thread.
            ((CameraActivity) this.owner).message.setText((String) this.payload);
            return;
        }
        if (this.kind == 10) {
            MainActivity activity = (MainActivity) this.owner;
            try {
                activity.api().logout((JSONObject) this.payload);
            } catch (Throwable ignored) {
                // The local session is already gone; a failed logout call changes nothing here.
            }
            return;
        }
        DateScheduler scheduler = (DateScheduler) this.owner;
        LocalDate date = (LocalDate) this.payload;
        Object result;
        try {
            result = scheduler.responseHandler.invoke(date);
        } catch (Throwable error) {
            result = new ErrorResult(error);
        }
        scheduler.handler.invoke(new TaskRunner2(scheduler, date, result, 10));
    }
}
