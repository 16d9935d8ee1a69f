package unnamed;

import java.util.logging.Logger;

/** Schedules transport events on their backend (datatransport DefaultScheduler); the app sends none. */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public final BackendRegistry backendRegistry = new BackendRegistry();
    public final DatabaseHelper guard = new DatabaseHelper();
    public final java.util.concurrent.Executor executor = ImmediateExecutor.INSTANCE;
}
