package unnamed;

/** The ML Kit event logger of a library. */
public final class LoggingService {
    // The component descriptor; not built here.
    public static Object INSTANCE;
    public final android.content.Context context;
    public final ResultListener listener;

    public LoggingService(android.content.Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
