package unnamed;

import android.content.Context;

/** Writes the app baseline profile after start-up; the app ships no profile, so there is nothing to write. */
public final class ProfileInstallTask implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileInstallTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
