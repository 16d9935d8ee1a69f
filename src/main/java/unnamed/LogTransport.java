package unnamed;

/** Where an ML Kit module logger writes its events; the app has no logging transport. */
public final class LogTransport {
    public final android.content.Context context;
    public final LoggingConfig config;

    public LogTransport(android.content.Context context, LoggingConfig config) {
        this.context = context;
        this.config = config;
    }
}
