/*
 * Acts as a frame callback that, when a frame arrives, schedules a profile install task on the
 * main looper after a jittered delay.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class ProfileInstallTrigger implements Choreographer.FrameCallback {
    public final Context context;

    public ProfileInstallTrigger(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.context = context;
    }

    // Schedules the install task with a randomized delay once a frame has been drawn.
    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        // Messages on an async handler are not held back by sync barriers.
        Handler createAsync = Handler.createAsync(Looper.getMainLooper());
        int max = Math.max(1000, 1);
        // The delay is 5000 ms plus a random 0 to 999 ms, so it falls between 5000 and 5999 ms.
        createAsync.postDelayed(new ProfileInstallTask(this.context, 0), new Random().nextInt(max) + 5000);
    }
}
