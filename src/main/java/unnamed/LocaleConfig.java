package unnamed;

/** The ML Kit logger: the package and version of the app and the sink events go to. */
public final class LocaleConfig {
    // The component descriptor; not built here.
    public static Object INSTANCE;
    public static ImmutableObjectArrayList cachedLanguageTags;
    public final String packageName;
    public final String versionName;
    public final ResultListener listener;
    public final LocaleStorage sink;
    public Object settings;
    public MaybeValue buildOverride;
    public Provider2 buildSupplier;

    public LocaleConfig(android.content.Context context, ResultListener listener, LocaleStorage sink) {
        this.packageName = context.getPackageName();
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
        }
        this.versionName = version;
        this.listener = listener;
        this.sink = sink;
        this.settings = sink.settings;
    }
}
