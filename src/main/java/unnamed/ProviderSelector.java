/*
 * Wraps an Engine in an EnginePolicy whose construction depends on the platform. Two selectors are
 * kept as constants. The static block builds five more and discards them.
 */
package unnamed;

public final class ProviderSelector {
    public static final ProviderSelector DEFAULT_PROVIDER = new ProviderSelector(new ImageUtils(5));
    public static final ProviderSelector ALT_PROVIDER = new ProviderSelector(new ServiceRegistrar(5));
    public final Lookup provider;

    static {
        new ProviderSelector(new ModuleLoader());
        new ProviderSelector(new ResultHelper(5));
        new ProviderSelector(new BitmapFilters());
        new ProviderSelector(new KindedFactory(5));
        new ProviderSelector(new ShiftNotifier(5));
    }

    public ProviderSelector(Engine reader) {
        if (AndroidCheck.isAndroid()) {
            this.provider = new EnginePolicy(reader);
        } else if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            this.provider = new EnginePolicy(8, reader);
        } else {
            this.provider = new EnginePolicy(reader);
        }
    }
}
