package unnamed;

/** The rotation of a frame as a log event reports it. */
public final class StatusCode {
}
