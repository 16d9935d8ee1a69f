package unnamed;

/** A <font-family> resource that names a downloadable-font provider. */
public final class ProviderFontFamilyEntry implements FontFamilyEntry {
    public final FontRequest request;
    public final FontRequest fallbackRequest;
    public final int fetchStrategy;
    public final int timeoutMs;
    public final String systemFontFamilyName;

    public ProviderFontFamilyEntry(FontRequest request, FontRequest fallbackRequest, int fetchStrategy, int timeoutMs, String systemFontFamilyName) {
        this.request = request;
        this.fallbackRequest = fallbackRequest;
        this.fetchStrategy = fetchStrategy;
        this.timeoutMs = timeoutMs;
        this.systemFontFamilyName = systemFontFamilyName;
    }
}
