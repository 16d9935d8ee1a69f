package unnamed;

/** The version of the logging library. */
public final class Versions {
    public static int code;
}
