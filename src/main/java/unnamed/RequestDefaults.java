package unnamed;

/** The default request (never set here). */
public final class RequestDefaults {
    public static Request instance;
}
