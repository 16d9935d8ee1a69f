package unnamed;

/** The system details of an ML Kit log event. */
public final class ConfigBuilder {
    public Object packageName;
    public Object versionName;
    public Object languageTags;
    public Object enabled;
    public Object metadataVersion;
    public Object label;
    public Object buildVersion;
    public Integer level;
    public Object settings;
}
