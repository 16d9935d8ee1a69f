package unnamed;

/** The options an ML Kit module logger is made for: the app id of the module. */
public final class LoggingConfig {
    public final String appId;

    public LoggingConfig(String appId) {
        this.appId = appId;
    }
}
