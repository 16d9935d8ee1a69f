package unnamed;

/** Where the ML Kit logger sends its events; the app has no logging transport, so they are dropped. */
public final class LocaleStorage {
    public final android.content.Context context;
    public final LocaleSettings settings;

    public LocaleStorage(android.content.Context context, LocaleSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    public final void send(LogEvent event) {
    }
}
