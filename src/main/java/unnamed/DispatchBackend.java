package unnamed;

import android.content.Context;

/**
 * The transport runtime: its clocks and the scheduler events go through. The app sends no events,
 * so no destination is ever registered with a backend.
 */
public final class DispatchBackend {
    private static DispatchBackend instance;
    public final TimeSource eventClock = System::currentTimeMillis;
    public final TimeSource uptimeClock = android.os.SystemClock::elapsedRealtime;
    public final EventScheduler scheduler = new EventScheduler();

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new DispatchBackend();
        }
    }

    public static DispatchBackend getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public final void register(Object destination) {
    }
}
