package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the monitoring client in use; DEFAULT when none is registered. */
public final class MonitorRegistry {
    public static final MonitorImpl DEFAULT = new MonitorImpl();
    public static final MonitorRegistry GLOBAL = new MonitorRegistry();

    public final AtomicReference current = new AtomicReference();
}
